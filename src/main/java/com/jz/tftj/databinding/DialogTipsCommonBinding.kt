/*
 * Binds the common tips dialog: a title, a message and three text buttons (left, right and close),
 * resolved by id from the root the constructor receives.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class DialogTipsCommonBinding(private val rootView: View) : ViewBinding {
    val tvTipsDialogTitle: TextView = rootView.findViewById(R.id.tv_tips_dialog_title)
    val tvTipsDialogMsg: TextView = rootView.findViewById(R.id.tv_tips_dialog_msg)
    val btnDialogTipsLeft: TextView = rootView.findViewById(R.id.btn_dialog_tips_left)
    val btnDialogTipsRight: TextView = rootView.findViewById(R.id.btn_dialog_tips_right)
    /**
     * The close control here is a TextView, unlike the image close icons in DialogTipsBinding and
     * DialogUpdateBinding.
     */
    val btnDialogTipsClose: TextView = rootView.findViewById(R.id.btn_dialog_tips_close)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogTipsCommonBinding(inflater.inflate(R.layout.dialog_tips_common, parent, attachToParent))
    }
}
