/*
 * The presenter is created in onCreate, before any view exists. The binding is inflated in
 * onCreateView, and initViewAndData runs in onViewCreated, so both are set by then.
 * isInitializedPresenter lets callers check for the presenter before touching it. A single
 * LoadingStateView is built around the content view on the first skeleton request and kept after
 * that. The error page works only after a skeleton has been shown, and its retry calls onReload.
 */
package com.jz.tftj.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.loadingstateview.LoadingStateView
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.base.view.BaseCView
import com.jz.tftj.common.config.StyleEnum

/**
 * 基础 Fragment：由类型参数创建 ViewBinding，创建 presenter，提供骨架屏 / 错误页（重试调用 [onReload]）。
 */
abstract class BaseBindingFragment<VB : ViewBinding, P : BasePresenter> : Fragment(), BaseCView {

    lateinit var binding: VB
    lateinit var mPresenter: P

    /**
     * Reads the lateinit state through the property reference, so it never throws.
     */
    val isInitializedPresenter: Boolean
        get() = ::mPresenter.isInitialized

    private var loadingStateView: LoadingStateView? = null

    abstract fun loadPresenter(): P

    abstract fun initViewAndData()

    /**
     * 错误页点击重试
     */
    open fun onReload() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = loadPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is passed without attaching, because the fragment manager adds the
        // returned root itself.
        binding = inflateBinding(javaClass, BaseBindingFragment::class.java, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    override fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 在 [contentView] 上显示骨架屏 [skeletonLayout]
     */
    fun showSkeletonLoadingPage(contentView: View, @LayoutRes skeletonLayout: Int) {
        // The state view is created once, so a different contentView on a later call is ignored.
        val stateView = loadingStateView ?: LoadingStateView(contentView) { onReload() }.also { loadingStateView = it }
        // A delegate for the given layout is registered under the Skeleton view type on every
        // call.
        stateView.register(object : LoadingStateView.ViewDelegate(StyleEnum.LoadingType.Skeleton) {
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
                inflater.inflate(skeletonLayout, parent, false)
        })
        stateView.showView(StyleEnum.LoadingType.Skeleton)
    }

    fun dismissSkeletonLoadingPage() {
        loadingStateView?.showContentView()
    }

    fun showSkeletonErrorPage(msg: String?) {
        // With no earlier skeleton call there is no state view, and the error page is skipped
        // without notice.
        val stateView = loadingStateView ?: return
        // When no ERROR delegate is found, the message is dropped but the error view is still
        // shown.
        stateView.getViewDelegate<DefaultViewDelegates.ErrorViewDelegate>(LoadingStateView.ViewType.ERROR)?.msg = msg
        stateView.showErrorView()
    }
}
