/*
 * Turns a failed user-info request into a null callback on the presenter's view, dropping the
 * exception itself.
 */
package com.jz.tftj.ui.main.mine

import com.jz.tftj.common.http.exception.ApiException

class UserInfoFailureHandler(private val presenter: MinePresenter) : (ApiException) -> Unit {
	override fun invoke(e: ApiException) {
		presenter.view.getUserInfoCallback(null)
	}
}
