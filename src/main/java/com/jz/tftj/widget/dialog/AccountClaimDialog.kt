/*
 * The adapter's selected field holds the choice: a row tap sets it, confirm reads it, and setData
 * clears it. Rows are matched by identity, so a selection never carries over into a new list. Call
 * setData and setCallback before showDialog.
 */
package com.jz.tftj.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.imageloader.extension.loadCircle
import com.jz.tftj.R
import com.jz.tftj.databinding.DialogAccountClaimBinding
import com.jz.tftj.model.BindBean

/**
 * Lists the WeChat accounts bound to one phone. Tapping a row selects it and enables confirm;
 * confirm closes the dialog and hands the selected account to the [Callback].
 */
class AccountClaimDialog(context: Context) : BaseDialog(context) {

    interface Callback {
        fun onSelected(bean: BindBean)
    }

    private val binding = DialogAccountClaimBinding.inflate(LayoutInflater.from(context), null, false)
    private val adapter = AccountAdapter()
    private var callback: Callback? = null

    init {
        setContent(binding.root)
        binding.wechatInfoRv.layoutManager = LinearLayoutManager(context)
        binding.wechatInfoRv.adapter = adapter
        // Every tap rebinds all rows, so the old check mark clears. Confirm becomes enabled on the
        // first tap and stays enabled.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selected = adapter.data[position]
            adapter.notifyDataSetChanged()
            binding.confirmAccountTv.isEnabled = true
        }
        binding.accountClaimCloseTv.setOnClickListener { dismiss() }
        binding.confirmAccountTv.setOnClickListener {
            // Nothing happens while no row is selected.
            val bean = adapter.selected ?: return@setOnClickListener
            // The dialog closes first, then reports the selection; if no callback is set, the
            // selection is dropped.
            dismiss()
            callback?.onSelected(bean)
        }
    }

    fun setData(list: List<BindBean>) {
        // Clears the selection and disables confirm before the new rows arrive, so an earlier pick
        // cannot be confirmed.
        adapter.selected = null
        binding.confirmAccountTv.isEnabled = false
        adapter.setList(list)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** One row per account: avatar, nickname, user id and a check mark on the selected row. */
    private class AccountAdapter : BaseQuickAdapter<BindBean, BaseViewHolder>(R.layout.item_bind_phone) {
        var selected: BindBean? = null

        override fun convert(holder: BaseViewHolder, item: BindBean) {
            holder.getView<ImageView>(R.id.account_cliam_wechat_avatar)
                .loadCircle(item.avatarurl, R.mipmap.icon_def_avatar)
            holder.setText(R.id.account_cliam_wechat_name_tv, item.nickname)
            // A null user_id shows the label alone.
            holder.setText(R.id.account_cliam_user_id_tv, "用户ID：${item.user_id ?: ""}")
            // Reference comparison marks only the very object tapped; an equal bean from another
            // list stays unmarked.
            val isSelected = item === selected
            holder.itemView.isSelected = isSelected
            holder.getView<ImageView>(R.id.account_cliam_check_view).isSelected = isSelected
        }
    }
}
