/*
 * Requests the user's orders from the gateway service and routes success and failure to handler
 * objects, which call back into this presenter's view.
 */
package com.jz.tftj.ui.main.mine.order

import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.http.Http

class OrderPresenter(val view: OrderView) : BasePresenter() {

	fun getUserOrderList() {
		// The parameter map is empty, so the request carries no filters or paging.
		Http.httpGatewayHostService.getUserOrderList(hashMapOf<String, Any>()).load(
			OrderListSuccessHandler(this),
			OrderListFailureHandler(this)
		)

	}
}
