/*
 * Stand-in for the LoadingStateView library (com.dylanc:loadingstateview), not served here: wraps
 * a content view in a container and switches between it and the state views (loading, error,
 * skeleton...) that registered view delegates create.
 */
package com.dylanc.loadingstateview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class LoadingStateView(private val contentView: View, private val onReload: () -> Unit = {}) {

    private val container = FrameLayout(contentView.context)
    private val delegates = HashMap<Any, ViewDelegate>()
    private var stateView: View? = null

    init {
        val parent = contentView.parent as ViewGroup
        val index = parent.indexOfChild(contentView)
        val params = contentView.layoutParams
        parent.removeView(contentView)
        container.addView(contentView)
        parent.addView(container, index, params)
        viewDelegatePool?.invoke(this)
    }

    fun register(vararg viewDelegates: ViewDelegate) {
        viewDelegates.forEach {
            it.onReloadListener = onReload
            delegates[it.viewType] = it
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDelegate> getViewDelegate(viewType: Any): T? = delegates[viewType] as? T

    /**
     * Shows a fresh view of the delegate registered for [viewType] over the hidden content.
     */
    fun showView(viewType: Any) {
        val delegate = delegates[viewType] ?: throw IllegalStateException("no view delegate for $viewType")
        stateView?.let { container.removeView(it) }
        stateView = delegate.onCreateView(LayoutInflater.from(container.context), container).also {
            container.addView(it)
        }
        contentView.visibility = View.INVISIBLE
    }

    fun showLoadingView() = showView(ViewType.LOADING)

    fun showErrorView() = showView(ViewType.ERROR)

    fun showContentView() {
        stateView?.let { container.removeView(it) }
        stateView = null
        contentView.visibility = View.VISIBLE
    }

    abstract class ViewDelegate(val viewType: Any) {
        var onReloadListener: (() -> Unit)? = null

        abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    }

    enum class ViewType {
        LOADING, ERROR
    }

    companion object {
        private var viewDelegatePool: (LoadingStateView.() -> Unit)? = null

        /**
         * Delegates every new LoadingStateView registers first.
         */
        @JvmStatic
        fun setViewDelegatePool(pool: LoadingStateView.() -> Unit) {
            viewDelegatePool = pool
        }
    }
}
