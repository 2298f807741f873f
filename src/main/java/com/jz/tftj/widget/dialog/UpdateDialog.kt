package com.jz.tftj.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.jz.tftj.databinding.DialogUpdateBinding

/**
 * Offers a new version. Confirm leaves the dialog open (the download follows above it, and the
 * caller closes it with [dimissDialog]); the close icon and "以后再说" close it and report cancel.
 */
class UpdateDialog(context: Context) : BaseDialog(context) {

    interface OnClickListener {
        fun onConfirmClick()
        fun onCancelClick()
    }

    private val binding = DialogUpdateBinding.inflate(LayoutInflater.from(context), null, false)
    private var listener: OnClickListener? = null

    init {
        setContent(binding.root)
        binding.tvDialogUpdateConfirm.setOnClickListener {
            listener?.onConfirmClick()
        }
        val cancel = View.OnClickListener {
            dismiss()
            listener?.onCancelClick()
        }
        binding.ivDialogTipsCancel.setOnClickListener(cancel)
        binding.tvDialogUpdateCancel.setOnClickListener(cancel)
    }

    fun setTitle(title: String?) {
        binding.tvUpdateDialogTitle.text = title
    }

    fun setUpdateContent(content: String?) {
        binding.tvDialogTipsMsg.text = content
    }

    /** Shows or hides the close icon in the corner. */
    fun setViewShowCancelBtn(show: Boolean) {
        binding.ivDialogTipsCancel.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows or hides the "以后再说" button under the confirm button. */
    fun setViewShowBottomCancel(show: Boolean) {
        binding.tvDialogUpdateCancel.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    fun dimissDialog() {
        if (isShowing) {
            dismiss()
        }
    }
}
