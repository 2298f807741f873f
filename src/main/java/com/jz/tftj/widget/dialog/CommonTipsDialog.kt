package com.jz.tftj.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.jz.tftj.databinding.DialogTipsCommonBinding

/**
 * Title and content with a cancel and a confirm button, or with one button alone when
 * [setData]'s buttonText is given. Every button closes the dialog; confirm and the single button
 * then run the confirm action.
 */
class CommonTipsDialog(context: Context) : BaseDialog(context) {

    private val binding = DialogTipsCommonBinding.inflate(LayoutInflater.from(context), null, false)
    private var confirm: () -> Unit = {}

    init {
        setContent(binding.root)
        binding.btnDialogTipsLeft.setOnClickListener { dismiss() }
        binding.btnDialogTipsRight.closeThen { confirm() }
        binding.btnDialogTipsClose.closeThen { confirm() }
    }

    fun setData(
        title: String?,
        content: String?,
        titleGravity: Int = Gravity.CENTER,
        cancelText: String = "取消",
        confirmText: String = "确定",
        confirm: () -> Unit = {},
        buttonText: String? = null
    ): CommonTipsDialog {
        this.confirm = confirm
        binding.tvTipsDialogTitle.text = title
        binding.tvTipsDialogTitle.gravity = titleGravity
        binding.tvTipsDialogMsg.text = content
        binding.btnDialogTipsLeft.text = cancelText
        binding.btnDialogTipsRight.text = confirmText
        val single = buttonText != null
        binding.btnDialogTipsClose.text = buttonText
        binding.btnDialogTipsClose.visibility = if (single) View.VISIBLE else View.GONE
        binding.btnDialogTipsLeft.visibility = if (single) View.GONE else View.VISIBLE
        binding.btnDialogTipsRight.visibility = if (single) View.GONE else View.VISIBLE
        return this
    }
}
