/*
 * Click handler for the WeChat login button, following the same steps as the phone button:
 * visitor-dialog check, click statistics, stored login type, then the agreement check. With the
 * box ticked, it starts WeChat login if the WeChat app is installed, or shows a toast and reports
 * a failure if not. With the box unticked, it shows the agreement dialog, whose confirm callback
 * repeats the installed-app check.
 */
package com.jz.tftj.ui.login

import com.hjq.shape.layout.ShapeRelativeLayout
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.databinding.ActivityLoginBinding
import com.jz.tftj.utils.wechat.WechatLoginUtil
import com.jz.tftj.widget.dialog.LoginAgreementTipsDialog

class WechatLoginClickAction(
    private val activity: LoginActivity,
    private val binding: ActivityLoginBinding
) : (ShapeRelativeLayout) -> Unit {

    override fun invoke(it: ShapeRelativeLayout) {
        XLogUtils.d("${activity.tag} --> 微信直接登录")
        if (activity.isShowVisitorDialog()) {
            return
        }
        val site = activity.loginButtonText
        activity.mPresenter.statisticsLoginClick("微信登录", site)
        LocalRemark.setIntRemark(LocalRemark.KEY_LOGIN_TYPE, LoginActivity.LOGIN_TYPE_WECHAT)
        if (binding.cbLoginAgreement.isChecked()) {
            // The install check runs on every click, so installing WeChat later lets the next
            // click go through.
            if (WechatLoginUtil.newInstance().isWXAppInstalled(activity)) {
                activity.loginByWeChat()
            } else {
                XLogUtils.d("${activity.tag} --> 请先安装微信!")
                activity.showToast("请先安装微信!")
                activity.trackAppLoginFailEven()
            }
        } else {
            activity.mPresenter.statisticsPopExposure("同意条款", "条款二次确认")
            // Cancelling reports a login failure; the privacy callback does nothing.
            LoginAgreementTipsDialog(activity)
                .setOnConfirmEventCallback(AgreeConfirmAction(binding, activity))
                .setOnCancelEventCallback(AgreeCloseAction(activity))
                .setOnPrivacyEventCallback(PrivacyNoOpAction)
                .showDialog(false)
        }
    }
}
