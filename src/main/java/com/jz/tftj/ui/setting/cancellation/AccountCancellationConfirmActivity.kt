/*
 * Shows the confirmation screen for account cancellation, using a presenter that does nothing.
 * start() passes the page URL in the intent under KEY_URL. Both warning texts insert the app name
 * read from string resources. Tapping the bottom card opens a two-item list. Item 0 loads the
 * passed URL in an H5 page. Item 1 shows an agreement dialog whose agree button opens
 * UnRegisterSuccessActivity, and that screen logs the user out.
 */
package com.jz.tftj.ui.setting.cancellation

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.jz.core.extension.onClick
import com.jz.core.extension.startAct
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.ActKeyConstants
import com.jz.tftj.databinding.ActivityAccountCancellationConfirmBinding
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.ui.login.CheckedChangeListener
import com.jz.tftj.widget.dialog.BottomListDialog2
import com.jz.tftj.widget.dialog.CommonTipsDialog

class AccountCancellationConfirmActivity :
    BaseBindingActivity<ActivityAccountCancellationConfirmBinding, BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context?, url: String?) {
            // A null context makes start a no-op. A null url is stored as null in the bundle and
            // read back later as an empty string.
            context?.apply {
                startAct(
                    AccountCancellationConfirmActivity::class.java,
                    Bundle().apply {
                        putString(ActKeyConstants.KEY_URL, url)
                    }
                )
            }
        }
    }

    override fun loadPresenter(): BasePresenter {
        // The screen makes no data calls, so an empty anonymous BasePresenter subclass is enough
        // to satisfy the base class.
        return object : BasePresenter() {};
    }

    override fun initViewAndData() {
        setNavBarTitle("注销账号")

        val name = getString(R.string.app_name)
        binding.apply {
            contentOneTv.text = "一旦注销，你将无法使用该账号登录${name}相关服务平台。"
            contentTwoTv.text = "注销后将永久抹除${name}相关平台的所有信息，包括但不限于已购课程、知币、优惠券、零钱、个人资料、点评记录、学员作品等。"

            accountCancellationTipsIv.setOnCheckedChangeListener(
                CheckedChangeListener(this@AccountCancellationConfirmActivity, 2)
            )

            bottomTelCardView.onClick {
                BottomListDialog2(this@AccountCancellationConfirmActivity)
                    .addData(
                        arrayListOf("致电客服注销", "自行申请注销")
                    )
                    .setCallBack(object : BottomListDialog2.CallBack {
                        override fun onItemClick(position: Int, title: String) {
                            // Positions follow the order of the list given to addData: 0 is the
                            // call-customer-service entry and 1 is the self-service entry. Any
                            // other position does nothing.
                            when (position) {
                                0 -> {
                                    // If the intent carries no URL, startH5Act receives an empty
                                    // string rather than null.
                                    startH5Act(title = "", url = intent.getStringExtra(ActKeyConstants.KEY_URL) ?: "")
                                }
                                1 -> {
                                    this@AccountCancellationConfirmActivity.apply {
                                        // Only the confirm callback is supplied, so choosing the
                                        // disagree button starts nothing from here.
                                        CommonTipsDialog(this)
                                            .setData(
                                                title = "用户注销协议",
                                                content = "亲爱的星河用户：\n" +
                                                        "        您好，我们在此善意的提醒您，在您注销${getString(R.string.app_name)}账号后，将无法再以此账号登录和使用星河集团及其关联的所有产品与服务；该账号下已产生的但未消耗完毕的权益将被全部清除；该账号下的内容、信息、数据、记录将会被删除或匿名化处理；同时${getString(R.string.app_name)}账号一旦注销，无法恢复。",
                                                titleGravity = Gravity.START,
                                                cancelText = "不同意",
                                                confirmText = "同意",
                                                confirm = {
                                                    startAct(UnRegisterSuccessActivity::class.java)
                                                }
                                            )
                                            .showDialog(true)
                                    }
                                }
                            }
                        }
                    })
                    .showDialog(true)
            }
        }
    }
}
