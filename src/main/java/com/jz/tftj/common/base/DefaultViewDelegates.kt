/*
 * Supplies the loading and error pages for a LoadingStateView. delegate is an extension lambda
 * that registers one new instance of each view delegate, and each delegate inflates its own page
 * layout when asked.
 */
package com.jz.tftj.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dylanc.loadingstateview.LoadingStateView
import com.jz.tftj.R

/**
 * The view delegates every LoadingStateView of the app gets: a loading page, and an error page
 * whose retry button reloads.
 */
object DefaultViewDelegates {

    /**
     * Each call creates new delegates, so two LoadingStateViews never share an ErrorViewDelegate
     * or its msg.
     */
    val delegate: LoadingStateView.() -> Unit = {
        register(LoadingViewDelegate(), ErrorViewDelegate())
    }

    class LoadingViewDelegate : LoadingStateView.ViewDelegate(LoadingStateView.ViewType.LOADING) {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            inflater.inflate(R.layout.viewgroup_loading_page, parent, false)
    }

    class ErrorViewDelegate : LoadingStateView.ViewDelegate(LoadingStateView.ViewType.ERROR) {
        /** 显示在错误页上的提示 */
        var msg: String? = null

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            inflater.inflate(R.layout.viewgroup_error_page, parent, false).apply {
                // msg is copied into the text view only here, when the page is inflated; a null
                // msg leaves the text empty.
                findViewById<TextView>(R.id.tv_error_msg).text = msg
                // If onReloadListener is null, tapping retry does nothing.
                findViewById<View>(R.id.btn_error_retry).setOnClickListener { onReloadListener?.invoke() }
            }
    }
}
