/*
 * Confirm callback for the one-key path: it ticks the agreement box, records an agree click, then
 * starts one-key login directly.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.databinding.ActivityLoginBinding

class OneKeyAgreeConfirmAction(
    private val binding: ActivityLoginBinding,
    private val activity: LoginActivity
) : () -> Unit {

    override fun invoke() {
        binding.cbLoginAgreement.setChecked(true)
        activity.mPresenter.statisticsLoginClick("同意", "条款二次确认")
        activity.oneKeyLogin()
    }
}
