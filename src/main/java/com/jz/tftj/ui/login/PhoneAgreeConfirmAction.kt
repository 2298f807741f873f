/*
 * Confirm callback for the phone path's agreement dialog. It ticks the agreement box and records
 * an agree click. It then opens the phone screen in LOGIN mode, the same call
 * PhoneLoginClickAction makes when the box is already ticked.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.databinding.ActivityLoginBinding
import com.jz.tftj.ui.login.phone.PhoneOperateActivity

class PhoneAgreeConfirmAction(
    private val binding: ActivityLoginBinding,
    private val activity: LoginActivity
) : () -> Unit {

    override fun invoke() {
        binding.cbLoginAgreement.setChecked(true)
        activity.mPresenter.statisticsLoginClick("同意", "条款二次确认")
        activity.startPhoneOperate(null, PhoneOperateActivity.LOGIN, 1)
    }
}
