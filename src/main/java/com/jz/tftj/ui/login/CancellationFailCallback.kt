/*
 * Forwards an ApiException from the account-cancellation info request, unchanged, to the
 * presenter's view through onGetCancellationFail.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.common.http.exception.ApiException

/**
 * desc   : 账户注销信息获取，失败回调
 */
class CancellationFailCallback(private val presenter: LoginPresenter) : Function1<ApiException, Unit> {
    override fun invoke(error: ApiException) {
        presenter.view.onGetCancellationFail(error)
    }
}
