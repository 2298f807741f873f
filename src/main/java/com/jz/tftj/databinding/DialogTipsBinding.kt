/*
 * Binds the tips dialog with a title, a message, an image close icon and a text confirm button,
 * all looked up once from the inflated root.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class DialogTipsBinding(private val rootView: View) : ViewBinding {
    val tvDialogTipsTitle: TextView = rootView.findViewById(R.id.tv_dialog_tips_title)
    val tvDialogTipsMsg: TextView = rootView.findViewById(R.id.tv_dialog_tips_msg)
    val ivDialogTipsCancel: ImageView = rootView.findViewById(R.id.iv_dialog_tips_cancel)
    val tvDialogTipsConfirm: TextView = rootView.findViewById(R.id.tv_dialog_tips_confirm)
    override fun getRoot(): View = rootView

    /**
     * inflate is the usual entry point, but the constructor also accepts an already inflated root
     * that holds these ids.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogTipsBinding(inflater.inflate(R.layout.dialog_tips, parent, attachToParent))
    }
}
