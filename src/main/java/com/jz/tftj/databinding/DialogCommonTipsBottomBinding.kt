/*
 * Wraps the bottom tips dialog layout. inflate inflates the layout and passes the result to the
 * constructor. The constructor finds the title and both button views by id once, and getRoot
 * returns that same view afterwards.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class DialogCommonTipsBottomBinding(private val rootView: View) : ViewBinding {
    val tvTipsDialogTitle: TextView = rootView.findViewById(R.id.tv_tips_dialog_title)
    val btnDialogTipsLeft: TextView = rootView.findViewById(R.id.btn_dialog_tips_left)
    val btnDialogTipsRight: TextView = rootView.findViewById(R.id.btn_dialog_tips_right)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogCommonTipsBottomBinding(inflater.inflate(R.layout.dialog_common_tips_bottom, parent, attachToParent))
    }
}
