/*
 * Wraps the activity_main layout and its NavView tab bar, which the constructor finds once.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R
import com.jz.tftj.widget.nav.NavView

class ActivityMainBinding(private val rootView: View) : ViewBinding {
    val tabMain: NavView = rootView.findViewById(R.id.tab_main)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A null parent inflates the layout without parent layout parameters.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, parent, attachToParent))
    }
}
