/*
 * Hands an ApiException from the login request, unchanged, to the presenter's view through
 * onLoginFail.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.common.http.exception.ApiException

/**
 * desc   : 登录，失败回调
 */
class LoginFailCallback(private val presenter: LoginPresenter) : Function1<ApiException, Unit> {
    override fun invoke(error: ApiException) {
        presenter.view.onLoginFail(error)
    }
}
