/*
 * Wraps the activity_unregister_success layout and its confirm text, which the constructor finds
 * once.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityUnregisterSuccessBinding(private val rootView: View) : ViewBinding {
    /**
     * If the id is missing or its element is not a TextView, construction throws.
     */
    val tvUnregisterSuccessOk: TextView = rootView.findViewById(R.id.tv_unregister_success_ok)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityUnregisterSuccessBinding(inflater.inflate(R.layout.activity_unregister_success, parent, attachToParent))
    }
}
