/*
 * Binds the update dialog: a title, a message, an image cancel icon, and text confirm and cancel
 * buttons, looked up once when the binding is created.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class DialogUpdateBinding(private val rootView: View) : ViewBinding {
    val tvUpdateDialogTitle: TextView = rootView.findViewById(R.id.tv_update_dialog_title)
    /**
     * Uses the same tv_dialog_tips_msg and iv_dialog_tips_cancel ids as DialogTipsBinding, but
     * looks them up in the update layout.
     */
    val tvDialogTipsMsg: TextView = rootView.findViewById(R.id.tv_dialog_tips_msg)
    val ivDialogTipsCancel: ImageView = rootView.findViewById(R.id.iv_dialog_tips_cancel)
    val tvDialogUpdateConfirm: TextView = rootView.findViewById(R.id.tv_dialog_update_confirm)
    val tvDialogUpdateCancel: TextView = rootView.findViewById(R.id.tv_dialog_update_cancel)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogUpdateBinding(inflater.inflate(R.layout.dialog_update, parent, attachToParent))
    }
}
