package com.jz.tftj.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import com.jz.tftj.databinding.DialogCommonTipsBottomBinding

/**
 * A question across the bottom edge with a confirm and a cancel row; either row closes the dialog
 * and then runs its action.
 */
class CommonTipsBottomDialog(context: Context) : BaseDialog(context, atBottom = true) {

    private val binding = DialogCommonTipsBottomBinding.inflate(LayoutInflater.from(context), null, false)
    private var confirm: () -> Unit = {}
    private var cancel: () -> Unit = {}

    init {
        setContent(binding.root)
        binding.btnDialogTipsRight.closeThen { confirm() }
        binding.btnDialogTipsLeft.closeThen { cancel.invoke() }
    }

    fun setData(
        title: String?,
        confirmText: String = "确定",
        cancelText: String = "取消",
        confirm: () -> Unit = {},
        cancel: () -> Unit = {}
    ): CommonTipsBottomDialog {
        binding.tvTipsDialogTitle.text = title
        binding.btnDialogTipsRight.text = confirmText
        binding.btnDialogTipsLeft.text = cancelText
        this.confirm = confirm
        this.cancel = cancel
        return this
    }
}
