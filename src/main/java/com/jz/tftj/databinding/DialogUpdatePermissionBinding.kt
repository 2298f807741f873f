/*
 * Binds the update permission dialog: a description, a consent checkbox, and allow and cancel
 * texts, each found by id in the inflated layout.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

/**
 * Has the same ids as DialogPermissionBinding except the visitor text, so code shared by both
 * bindings cannot use a visitor button.
 */
class DialogUpdatePermissionBinding(private val rootView: View) : ViewBinding {
    val tvDialogPermissionDesc: TextView = rootView.findViewById(R.id.tv_dialog_permission_desc)
    val cbDialogPermission: CheckBox = rootView.findViewById(R.id.cb_dialog_permission)
    val tvDialogPermissionAllow: TextView = rootView.findViewById(R.id.tv_dialog_permission_allow)
    val tvDialogPermissionCancel: TextView = rootView.findViewById(R.id.tv_dialog_permission_cancel)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogUpdatePermissionBinding(inflater.inflate(R.layout.dialog_update_permission, parent, attachToParent))
    }
}
