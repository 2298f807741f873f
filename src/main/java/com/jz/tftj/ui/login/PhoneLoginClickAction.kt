/*
 * Click handler for the phone login button. Unless the visitor dialog takes over, it records the
 * click and stores phone as the chosen login type. If the agreement box is ticked, it opens the
 * phone screen. Otherwise it shows the agreement dialog, whose confirm callback continues to that
 * same screen.
 */
package com.jz.tftj.ui.login

import com.hjq.shape.layout.ShapeRelativeLayout
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.databinding.ActivityLoginBinding
import com.jz.tftj.ui.login.phone.PhoneOperateActivity
import com.jz.tftj.widget.dialog.LoginAgreementTipsDialog

class PhoneLoginClickAction(
    private val activity: LoginActivity,
    private val binding: ActivityLoginBinding
) : (ShapeRelativeLayout) -> Unit {

    override fun invoke(it: ShapeRelativeLayout) {
        XLogUtils.d("${activity.tag} --> 手机号码登录")
        // When isShowVisitorDialog() returns true, nothing else runs, not even the click
        // statistics.
        if (activity.isShowVisitorDialog()) {
            return
        }
        val site = activity.loginButtonText
        activity.mPresenter.statisticsLoginClick("手机登录", site)
        // Stored before the agreement check, so the type is saved even if the user then cancels
        // the dialog.
        LocalRemark.setIntRemark(LocalRemark.KEY_LOGIN_TYPE, LoginActivity.LOGIN_TYPE_PHONE)
        if (binding.cbLoginAgreement.isChecked()) {
            activity.startPhoneOperate(null, PhoneOperateActivity.LOGIN, 1)
        } else {
            activity.mPresenter.statisticsPopExposure("同意条款", "条款二次确认")
            // Confirming ticks the box and continues; cancelling reports a login failure; the
            // privacy callback does nothing.
            LoginAgreementTipsDialog(activity)
                .setOnConfirmEventCallback(PhoneAgreeConfirmAction(binding, activity))
                .setOnCancelEventCallback(PhoneAgreeCloseAction(activity))
                .setOnPrivacyEventCallback(PhonePrivacyNoOpAction)
                .showDialog(false)
        }
    }
}
