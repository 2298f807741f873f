/*
 * Maps a tapped settings row to its action by comparing the row's displayed title with five fixed
 * strings, so a title renamed in the list no longer triggers anything. Every click is tracked on
 * page "系统设置" before matching, including clicks that match nothing.
 */
package com.jz.tftj.ui.setting

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jz.core.extension.startAct
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.model.MineFunctionItemBean
import com.jz.tftj.ui.login.LoginActivity
import com.jz.tftj.ui.main.mine.privacy.PrivacyActivity
import com.jz.tftj.ui.setting.cancellation.AccountCancellationActivity
import com.jz.tftj.widget.dialog.CommonTipsBottomDialog

/**
 * 系统设置功能列表点击，按标题分发
 */
class SettingFunctionClickListener(private val activity: SettingActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Throws ClassCastException if the adapter holds any item type other than
        // MineFunctionItemBean.
        val title = (adapter.getItem(position) as MineFunctionItemBean).title
        SensorsAnalyticsHelper.trackClickEven(title, "系统设置")
        // "退出登录" only opens a confirm dialog: SettingLogoutAction runs from its confirm button and
        // SettingCancelTracker from its cancel button.
        when (title) {
            "信息与协议" -> activity.startAct(PrivacyActivity::class.java)
            "注销账号" -> activity.startAct(AccountCancellationActivity::class.java)
            "去登录" -> LoginActivity.start(activity)
            "退出登录" -> CommonTipsBottomDialog(activity)
                .setData(
                    "确定要退出登录吗",
                    confirmText = "确定",
                    cancelText = "取消",
                    confirm = SettingLogoutAction(activity),
                    cancel = SettingCancelTracker
                ).showDialog(false)
            "版本更新" -> {
                // The loading dialog is shown before the request starts and is not dismissed here.
                activity.showLoadingDialog()
                activity.mPresenter.checkUpdate()
            }
        }
    }
}
