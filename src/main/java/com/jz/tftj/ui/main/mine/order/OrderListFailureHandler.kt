/*
 * Forwards a failed order-list request's exception to the presenter's view through initFailure.
 */
package com.jz.tftj.ui.main.mine.order

import com.jz.tftj.common.http.exception.ApiException

class OrderListFailureHandler(val presenter: OrderPresenter) : (ApiException) -> Unit {
	override fun invoke(e: ApiException) {
		presenter.view.initFailure(e)
	}
}
