/*
 * Cancel callback for the phone path's agreement dialog: it records a close click, then reports a
 * login failure.
 */
package com.jz.tftj.ui.login

class PhoneAgreeCloseAction(
    private val activity: LoginActivity
) : () -> Unit {

    override fun invoke() {
        activity.mPresenter.statisticsLoginClick("关闭", "条款二次确认")
        activity.trackAppLoginFailEven()
    }
}
