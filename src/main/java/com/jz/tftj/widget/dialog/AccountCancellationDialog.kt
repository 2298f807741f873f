package com.jz.tftj.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import com.jz.tftj.databinding.DialogAccountCancellationBinding
import com.jz.tftj.model.AccountCancellationBean

/**
 * Tells that the account has been cancelled, with the server's title and content; "我知道了"
 * closes it.
 */
class AccountCancellationDialog(context: Context) : BaseDialog(context) {

    private val binding = DialogAccountCancellationBinding.inflate(LayoutInflater.from(context), null, false)

    /** Setting it shows its title (the layout's own title when null) and content. */
    var accountCancellationBean: AccountCancellationBean? = null
        set(value) {
            field = value
            value?.title?.let { binding.tvDialogTipsTitle.text = it }
            binding.tvDialogTipsMsg.text = value?.content
        }

    init {
        setContent(binding.root)
        binding.tvDialogTipsConfirm.setOnClickListener { dismiss() }
    }
}
