package com.jz.tftj.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.jz.tftj.databinding.DialogTipsBinding

/**
 * Title, message and a confirm button, with a close icon in the corner as the cancel action.
 * Either action closes the dialog before the listener hears of it.
 */
class TipsDialog(context: Context) : BaseDialog(context) {

    interface OnClickListener {
        fun onConfirmClick()
        fun onCancelClick()
    }

    private val binding = DialogTipsBinding.inflate(LayoutInflater.from(context), null, false)
    private var listener: OnClickListener? = null

    init {
        setContent(binding.root)
        binding.tvDialogTipsConfirm.closeThen { listener?.onConfirmClick() }
        binding.ivDialogTipsCancel.closeThen { listener?.onCancelClick() }
    }

    fun setTitle(title: String?) {
        binding.tvDialogTipsTitle.text = title
    }

    fun setTips(tips: String?) {
        binding.tvDialogTipsMsg.text = tips
    }

    fun setViewShowCancelBtn(show: Boolean) {
        binding.ivDialogTipsCancel.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBtnConfirmText(text: String?) {
        binding.tvDialogTipsConfirm.text = text
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }
}
