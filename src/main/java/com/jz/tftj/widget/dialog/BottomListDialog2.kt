/*
 * Choices are appended with addData and the listener is set with setCallBack. Both return the
 * dialog, so they chain before showDialog. A row tap reads its title from the adapter's data at
 * the tapped position.
 */
package com.jz.tftj.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.tftj.R
import com.jz.tftj.databinding.DialogBottomList2Binding

/**
 * A list of choices across the bottom edge with a cancel row. A tap on a choice closes the dialog
 * and reports its position and title.
 */
class BottomListDialog2(context: Context) : BaseDialog(context, atBottom = true) {

    fun interface CallBack {
        fun onItemClick(position: Int, title: String)
    }

    private val binding = DialogBottomList2Binding.inflate(LayoutInflater.from(context), null, false)
    private val adapter = ItemAdapter()
    private var callBack: CallBack? = null

    init {
        setContent(binding.root)
        binding.rlvDialogBottomList.layoutManager = LinearLayoutManager(context)
        binding.rlvDialogBottomList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // The reported position counts items from every earlier addData call.
            callBack?.onItemClick(position, adapter.data[position])
        }
        // Cancel only closes; no callback fires.
        binding.rlvDialogBottomCancel.setOnClickListener { dismiss() }
    }

    fun addData(list: List<String>): BottomListDialog2 {
        // Appends rather than replaces, so two calls list both sets.
        adapter.addData(list)
        return this
    }

    fun setCallBack(callBack: CallBack): BottomListDialog2 {
        this.callBack = callBack
        return this
    }

    private class ItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_list2) {
        override fun convert(holder: BaseViewHolder, item: String) {
            (holder.itemView as TextView).text = item
        }
    }
}
