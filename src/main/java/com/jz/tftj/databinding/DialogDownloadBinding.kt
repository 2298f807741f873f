/*
 * Binds the download dialog's progress bar and message text, both found by id in the constructor.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class DialogDownloadBinding(private val rootView: View) : ViewBinding {
    val pbDialog: ProgressBar = rootView.findViewById(R.id.pb_dialog)
    val tvDialogTipsMsg: TextView = rootView.findViewById(R.id.tv_dialog_tips_msg)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true and parent is non-null, LayoutInflater returns parent
         * itself, so getRoot gives parent and the lookups search all of it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogDownloadBinding(inflater.inflate(R.layout.dialog_download, parent, attachToParent))
    }
}
