/*
 * Passes a loaded order list straight to the presenter's view through initSuccess.
 */
package com.jz.tftj.ui.main.mine.order

import com.jz.tftj.model.OrderBean

class OrderListSuccessHandler(val presenter: OrderPresenter) : (OrderBean) -> Unit {
	override fun invoke(orderBean: OrderBean) {
		presenter.view.initSuccess(orderBean)
	}
}
