/*
 * Forwards an ApiException from the one-click login request, unchanged, to the presenter's view
 * through onOneClickLoginFail.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.common.http.exception.ApiException

/**
 * desc   : 一键登录失败回调
 */
class OneClickLoginFailCallback(private val presenter: LoginPresenter) : Function1<ApiException, Unit> {
    override fun invoke(error: ApiException) {
        presenter.view.onOneClickLoginFail(error)
    }
}
