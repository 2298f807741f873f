/*
 * Hands a successfully loaded AppHomeBean to the presenter's view through initSuccess.
 */
package com.jz.tftj.ui.main.home

import com.jz.tftj.model.AppHomeBean

class AppHomeSuccessCallback(private val presenter: HomePresenter) : (AppHomeBean) -> Unit {
    override fun invoke(it: AppHomeBean) {
        presenter.mView.initSuccess(it)
    }
}
