/*
 * Handles a tap on the local-number one-key login button. After logging, it records a click
 * statistic and stores the one-key login type. It then logs in at once if the agreement box is
 * checked. Otherwise it opens a LoginAgreementTipsDialog whose confirm, cancel and privacy events
 * go to OneKeyAgreeConfirmAction, OneKeyAgreeCloseAction and OneKeyPrivacyNoOpAction.
 */
package com.jz.tftj.ui.login

import com.hjq.shape.view.ShapeTextView
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.databinding.ActivityLoginBinding
import com.jz.tftj.widget.dialog.LoginAgreementTipsDialog

/**
 * desc   : 本机号码一键登录
 */
class OneKeyLoginClick(private val activity: LoginActivity, private val binding: ActivityLoginBinding) :
    Function1<ShapeTextView, Unit> {
    override fun invoke(view: ShapeTextView) {
        XLogUtils.d("${activity.tag} --> 本机号码一键登录")
        // When isShowVisitorDialog returns true, the tap ends here, before any statistic or login
        // type is recorded.
        if (activity.isShowVisitorDialog()) {
            return
        }
        activity.mPresenter.statisticsLoginClick("本号码一键登录", activity.loginButtonText)
        // The login type is stored before either branch, so it is already set when the direct
        // login or the dialog path continues.
        LocalRemark.setIntRemark(LocalRemark.KEY_LOGIN_TYPE, LoginActivity.LOGIN_TYPE_ONE_KEY)
        //如果已勾选用户协议，直接请求登录
        if (binding.cbLoginAgreement.isChecked){
            activity.oneKeyLogin()
        } else {//如果未勾选用户协议。拉起弹窗
            //上报弹窗曝光
            activity.mPresenter.statisticsPopExposure("同意条款", "条款二次确认")
            //弹出协议确认Dialog
            LoginAgreementTipsDialog(activity)
                .setOnConfirmEventCallback(OneKeyAgreeConfirmAction(binding, activity))
                .setOnCancelEventCallback(OneKeyAgreeCloseAction(activity))
                .setOnPrivacyEventCallback(OneKeyPrivacyNoOpAction)
                .showDialog(false)
        }
    }
}
