/*
 * Wraps the activity_common_h5 layout and exposes its WebView, found once at construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityCommonH5Binding(private val rootView: View) : ViewBinding {
    /**
     * The lookup type must match the layout element, or construction throws ClassCastException.
     */
    val webview: WebView = rootView.findViewById(R.id.webview)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityCommonH5Binding(inflater.inflate(R.layout.activity_common_h5, parent, attachToParent))
    }
}
