/*
 * Binds each order row to its cover image, product name, total fee and a formatted purchase time.
 */
package com.jz.tftj.ui.main.mine.order

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.imageloader.extension.load
import com.jz.tftj.R
import com.jz.tftj.model.OrderBean
import com.jz.core.utils.DateUtil
import java.util.Date

class OrderAdapter(data: MutableList<OrderBean.OrderListBean>) :
	BaseQuickAdapter<OrderBean.OrderListBean, BaseViewHolder>(
		R.layout.item_order,
		data
	) {

	override fun convert(holder: BaseViewHolder, item: OrderBean.OrderListBean) {
		holder.getView<ImageView>(R.id.iv_item_order_cover).load(item.cover, 4)
		holder.setText(R.id.tv_item_order_name, item.product_name)
		holder.setText(R.id.tv_item_order_price, item.total_fee)
		// create_time is read as seconds and multiplied by 1000 into Date's milliseconds; for
		// example "1600000000" becomes 1600000000000 ms. A null value falls back to 0, the epoch
		// start, while a non-numeric string makes toLong throw.
		holder.setText(
			R.id.tv_item_order_buy_time,
			"购买时间：${
				DateUtil.date2Str(
					Date((item.create_time?.toLong() ?: 0L) * 1000),
					DateUtil.FORMAT_YMDHM
				)
			}"
		)
	}
}
