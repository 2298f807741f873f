/*
 * Forwards the ApiException from a failed home-data request to the presenter's view through
 * initFailure.
 */
package com.jz.tftj.ui.main.home

import com.jz.tftj.common.http.exception.ApiException

class AppHomeFailureCallback(private val presenter: HomePresenter) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        presenter.mView.initFailure(it)
    }
}
