/*
 * Passes the AccountCancellationBean from a successful cancellation-info request, unprocessed, to
 * the presenter's view through onGetCancellationSuccess.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.model.AccountCancellationBean

/**
 * desc   : 账户注销信息获取，成功回调
 */
class CancellationSuccessCallback(private val presenter: LoginPresenter) : Function1<AccountCancellationBean, Unit> {
    override fun invoke(bean: AccountCancellationBean) {
        presenter.view.onGetCancellationSuccess(bean)
    }
}
