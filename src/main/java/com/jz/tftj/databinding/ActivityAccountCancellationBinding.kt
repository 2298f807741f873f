/*
 * Wraps the activity_account_cancellation layout and finds its single text view once, at
 * construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityAccountCancellationBinding(private val rootView: View) : ViewBinding {
    /**
     * If this id is missing from the layout, the typed lookup fails with NullPointerException
     * during construction instead of leaving a null field.
     */
    val tvAccountCancellation: TextView = rootView.findViewById(R.id.tv_account_cancellation)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityAccountCancellationBinding(inflater.inflate(R.layout.activity_account_cancellation, parent, attachToParent))
    }
}
