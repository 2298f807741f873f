/*
 * Shows the order list screen. It asks its presenter for the user's orders and sets up a spaced
 * RecyclerView with an empty placeholder. The result then comes back through the OrderView
 * callbacks, which fill or leave the list.
 */
package com.jz.tftj.ui.main.mine.order

import com.jz.core.extension.addSpaceDivider
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.databinding.ActivityOrderBinding
import com.jz.tftj.model.OrderBean
import com.jz.tftj.widget.EmptyView

class OrderActivity : BaseBindingActivity<ActivityOrderBinding, OrderPresenter>(), OrderView {
	override fun initViewAndData() {
		setNavBarTitle("我的订单")
		mPresenter.getUserOrderList()
		binding.rvOrder.apply {
			addSpaceDivider(20f, true)
			adapter = OrderAdapter(arrayListOf()).apply {
				setEmptyView(EmptyView(this@OrderActivity))
			}
		}

		SensorsAnalyticsHelper.trackPageView("我的订单")
	}

	override fun loadPresenter(): OrderPresenter {
		return OrderPresenter(this)
	}

	override fun initSuccess(bean: OrderBean) {
		(binding.rvOrder.adapter as? OrderAdapter)?.setList(bean.list)
	}

	/**
	 * Failures are ignored, so the list keeps its current contents, which is the empty placeholder
	 * if nothing loaded yet.
	 */
	override fun initFailure(e: ApiException?) {
	}
}
