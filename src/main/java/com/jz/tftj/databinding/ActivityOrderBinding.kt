/*
 * Wraps the activity_order layout and its RecyclerView, found once when the binding is
 * constructed.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityOrderBinding(private val rootView: View) : ViewBinding {
    /**
     * A missing id or a different view class for this id makes construction throw.
     */
    val rvOrder: RecyclerView = rootView.findViewById(R.id.rv_order)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityOrderBinding(inflater.inflate(R.layout.activity_order, parent, attachToParent))
    }
}
