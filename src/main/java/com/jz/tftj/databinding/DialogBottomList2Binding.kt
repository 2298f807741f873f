/*
 * Wraps the dialog_bottom_list2 layout: its list RecyclerView and cancel text, looked up once when
 * the binding is constructed.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class DialogBottomList2Binding(private val rootView: View) : ViewBinding {
    val rlvDialogBottomList: RecyclerView = rootView.findViewById(R.id.rlv_dialog_bottom_list)
    /**
     * Typed TextView despite the rlv prefix, so the element with this id must be a TextView or a
     * subclass.
     */
    val rlvDialogBottomCancel: TextView = rootView.findViewById(R.id.rlv_dialog_bottom_cancel)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A null parent is allowed and inflates without parent layout parameters.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogBottomList2Binding(inflater.inflate(R.layout.dialog_bottom_list2, parent, attachToParent))
    }
}
