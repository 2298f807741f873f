/*
 * Wraps the activity_splash layout and exposes only its root; no view ids are looked up.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivitySplashBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout's own views are reached only through getRoot.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, parent, attachToParent))
    }
}
