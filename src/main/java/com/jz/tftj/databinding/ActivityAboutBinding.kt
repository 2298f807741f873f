/*
 * Wraps the root of the activity_about layout and looks up its version text view once, when the
 * binding is constructed.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityAboutBinding(private val rootView: View) : ViewBinding {
    val tvAboutVersion: TextView = rootView.findViewById(R.id.tv_about_version)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Any view inflated elsewhere can also be wrapped through the public constructor.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityAboutBinding(inflater.inflate(R.layout.activity_about, parent, attachToParent))
    }
}
