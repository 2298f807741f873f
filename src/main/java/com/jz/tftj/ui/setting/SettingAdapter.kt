/*
 * Binds each function row's icon and title into item_setting. Because the title is read on every
 * bind, renamed rows appear once the data set is notified as changed.
 */
package com.jz.tftj.ui.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.tftj.R
import com.jz.tftj.model.MineFunctionItemBean

class SettingAdapter(data: MutableList<MineFunctionItemBean>) :
    BaseQuickAdapter<MineFunctionItemBean, BaseViewHolder>(R.layout.item_setting, data) {
    override fun convert(holder: BaseViewHolder, item: MineFunctionItemBean) {
        holder.setImageResource(R.id.icon_item_mine_function, item.iconResId)
        holder.setText(R.id.title_item_mine_function, item.title)
    }
}
