/*
 * Screen that links a WeChat account to the session given by a security key in the "info" extra.
 * The submit button runs WechatSubmitClick, which calls loginByWeChat. The WeChat auth code and
 * securityKey then go to BindWechatPresenter.wxLogin, whose callbacks return to wxLoginSuccess or
 * wxLoginFailure. On start, a user-info refresh decides the skip button's visibility through
 * UserInfoRefreshCallback. Skipping stores securityKey as the token without binding.
 */
package com.jz.tftj.ui.login.bind

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.jz.core.extension.startAct
import com.jz.core.extension.startActForResult
import com.jz.core.extension.onClick
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.config.StyleEnum
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.databinding.ActivityBindWechatBinding
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.model.UserMainInfoBean
import com.jz.tftj.ui.login.phone.PhoneOperateActivity
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.utils.wechat.WechatLoginUtil

/**
 * desc   : 绑定微信
 */
class BindWechatActivity : BaseBindingActivity<ActivityBindWechatBinding, BindWechatPresenter>(), BindWechatView {

    /**
     * Key read from the "info" extra, empty when the extra is missing. It is sent with the WeChat
     * code, and SkipBindClick saves it as the token.
     */
    var securityKey = ""

    override fun initViewAndData() {
        setNavBarTitle("绑定微信", style = StyleEnum.NavBar.White)
        securityKey = intent?.getStringExtra("info") ?: ""

        binding.tvBindWechatSubmit.onClick(WechatSubmitClick(this))

        //刷新用户信息
        LocalBeanInfo.httpRefreshUserInfo(false, UserInfoRefreshCallback(binding))

        //跳过
        binding.tvBindWechatNo.onClick(SkipBindClick(this))
    }

    /**
     * 拉起微信授权登录
     */
    internal fun loginByWeChat() {
        // The dialog stays up through the server call that follows onSuccess, so wxLoginSuccess or
        // wxLoginFailure must dismiss it.
        showLoadingDialog()
        WechatLoginUtil.newInstance().login(this, object : WechatLoginUtil.LoginResultListener {
            override fun onFailure(errorCode: String?) {
                dismissLoadingDialog()
                showToast("登陆失败:(errorCode:$errorCode")
            }

            override fun onSuccess(code: String) {
                mPresenter.wxLogin(code, securityKey)
            }
        })
    }

    override fun loadPresenter(): BindWechatPresenter {
        return BindWechatPresenter(this)
    }

    /**
     * 微信登录成功后回调
     */
    override fun wxLoginSuccess(bean: UserMainInfoBean) {

        LocalBeanInfo.refreshUserInfo(bean)
        //本地保存token
        LocalRemark.remark(bean.security_key, LocalRemark.KEY_TOKEN)
        // A null refresh_token is stored as an empty string.
        LocalRemark.remark(bean.refresh_token ?: "", LocalRemark.KEY_REFRESH_TOKEN)
        //刷新用户信息
        LocalBeanInfo.httpRefreshUserInfo()

        //sensors login
        SensorsAnalyticsHelper.trackAppLoginEven(bean.app_info?.is_new_user ?: 0, 1)
        RxBus.getDefault().post(MessageEvent(MessageTAG.LOGIN))
        dismissLoadingDialog()
        showToast("登录成功")

        // RESULT_OK is set before finish, so a caller that used startForResult receives success;
        // MainActivity is opened as well.
        setResult(Activity.RESULT_OK)
        startAct(MainActivity::class.java)
        finish()
    }

    override fun wxLoginFailure(msg: String?) {
        dismissLoadingDialog()
        showToast(msg)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, securityKey: String) {
            context?.let {
                val bundle = Bundle().apply {
                    putString("info", securityKey)
                }
                it.startAct(BindWechatActivity::class.java, bundle)
            }
        }

        @JvmStatic
        fun startForResult(context: Context?, securityKey: String, requestCode: Int = PhoneOperateActivity.REQUEST_CODE) {
            (context as? BaseBindingActivity<*, *>)?.let {
                val bundle = Bundle().apply {
                    putString("info", securityKey)
                }
                it.startActForResult(BindWechatActivity::class.java, requestCode, bundle)
            }
        }
    }
}
