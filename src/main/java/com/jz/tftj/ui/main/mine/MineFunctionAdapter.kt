/*
 * Binds each MineFunctionItemBean to an item_mine_function row, taking the icon from iconResId and
 * the text from title; taps are handled by whoever sets the item click listener.
 */
package com.jz.tftj.ui.main.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.tftj.R
import com.jz.tftj.model.MineFunctionItemBean

class MineFunctionAdapter(data: MutableList<MineFunctionItemBean>) :
  BaseQuickAdapter<MineFunctionItemBean, BaseViewHolder>(R.layout.item_mine_function, data) {
  override fun convert(holder: BaseViewHolder, item: MineFunctionItemBean) {
    holder.setImageResource(R.id.icon_item_mine_function, item.iconResId)
    holder.setText(R.id.title_item_mine_function, item.title)
  }

}
