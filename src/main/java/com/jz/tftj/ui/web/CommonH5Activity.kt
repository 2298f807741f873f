/*
 * Shows a web page in a WebView. start packs the title, url, an optional JS function name and a
 * nav-bar flag into intent extras. initViewAndData reads them back, enables JavaScript and DOM
 * storage, tags the user agent and registers the bridge as window.android. The public methods
 * below let callers, such as the bridge that receives this activity, change titles, the right
 * button, orientation and loads. The disableBack flag is fixed at start-up and silences every
 * nav-bar change and the back key.
 */
package com.jz.tftj.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.jz.core.extension.startAct
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.ActKeyConstants
import com.jz.tftj.common.config.Constants
import com.jz.tftj.databinding.ActivityCommonH5Binding
import com.jz.tftj.model.AdDetailJsCallBackBean
import com.jz.tftj.model.H5WebPageTitleConfigBean

/**
 * 通用网页：加载 url，注册 [JavaScriptInterface]（window.android），执行桥接调用。
 */
class CommonH5Activity : BaseBindingActivity<ActivityCommonH5Binding, BasePresenter>() {

    companion object {
        /**
         * @param jsMethod 页面加载完成后调用的 js 方法名
         * @param hideNavBarAndDisableBack 1 时隐藏导航栏并禁用返回（如问卷页）
         */
        fun start(
            context: Context?,
            title: String? = "",
            url: String?,
            jsMethod: String? = null,
            hideNavBarAndDisableBack: Int = 0
        ) {
            // With a null context, start does nothing. Title and url are stored as non-null
            // strings, while jsMethod may stay null.
            context?.startAct(CommonH5Activity::class.java, Bundle().apply {
                putString(ActKeyConstants.KEY_TITLE, title.orEmpty())
                putString(ActKeyConstants.KEY_URL, url.orEmpty())
                putString(ActKeyConstants.KEY_JS_METHOD, jsMethod)
                // initViewAndData treats only exactly 1 as on; any other number, 0 included, keeps
                // the nav bar and back working.
                putInt(ActKeyConstants.KEY_HIDE_NAV_BAR_AND_DISABLE_GESTURE_BACK, hideNavBarAndDisableBack)
            })
        }
    }

    /**
     * Starts as the intent url and is replaced at every onPageStarted, so it follows navigation.
     * Other classes can read it, but only this class assigns it.
     */
    var currentUrl: String? = null
        private set
    /**
     * Holds the opener's title or whatever setWebPageTitle stored last. While it is non-empty,
     * onReceivedTitle leaves the nav bar alone.
     */
    private var title: String? = null
    /**
     * Set once in initViewAndData. When true, every setNavBarTitle call in this class is skipped
     * and onBackPressed ignores back.
     */
    private var disableBack = false
    /**
     * Assigned in initViewAndData, which must run before onDestroy reads it; otherwise the
     * lateinit access throws.
     */
    private lateinit var jsInterface: JavaScriptInterface

    override fun loadPresenter(): BasePresenter = object : BasePresenter() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViewAndData() {
        title = intent.getStringExtra(ActKeyConstants.KEY_TITLE)
        currentUrl = intent.getStringExtra(ActKeyConstants.KEY_URL)
        val jsMethod = intent.getStringExtra(ActKeyConstants.KEY_JS_METHOD)
        disableBack = intent.getIntExtra(ActKeyConstants.KEY_HIDE_NAV_BAR_AND_DISABLE_GESTURE_BACK, 0) == 1
        if (!disableBack) setNavBarTitle(title)

        jsInterface = JavaScriptInterface(this)
        binding.webview.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = "${settings.userAgentString} ${Constants.JZ_WEB_USER_AGENT}"
            addJavascriptInterface(jsInterface, "android")
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    currentUrl = url
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    // Runs after every finished page, reloads included, as a call with no
                    // arguments: jsMethod "init" evaluates "init()". A null or empty name does
                    // nothing, and the result is dropped.
                    jsMethod?.takeIf { it.isNotEmpty() }?.let { view.evaluateJavascript("$it()", null) }
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                    // A title passed by the opener wins over the page's own.
                    if (this@CommonH5Activity.title.isNullOrEmpty() && !disableBack) setNavBarTitle(pageTitle)
                }
            }
            loadUrl(currentUrl.orEmpty())
        }
    }

    /** Called from the bridge's thread too; the WebView may be used on the UI thread only. */
    fun refreshUrl() {
        // A reload finishes the page again, so onPageFinished calls jsMethod once more.
        runOnUiThread { binding.webview.reload() }
    }

    fun setScreenOrientation(bean: AdDetailJsCallBackBean?) {
        // Only orientation 1 gives landscape. A null bean, a null orientation or 2 all force
        // portrait, and neither choice follows the sensor.
        requestedOrientation = if (bean?.orientation == 1) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun setWebPageTitle(bean: H5WebPageTitleConfigBean?) {
        // Stores even a null title; after that, titles the page reports reach the nav bar again
        // through onReceivedTitle.
        title = bean?.title
        if (!disableBack) setNavBarTitle(title)
    }

    /**
     * 右侧按钮：空内容时隐藏
     */
    fun initViewIcon(data: String) {
        // An empty string is passed as null, while "分享" passes through unchanged; the stored title
        // is passed again as it is.
        if (!disableBack) setNavBarTitle(title, data.takeIf { it.isNotEmpty() })
    }

    /**
     * 网页要求关闭页面（"1" 或 "true"）
     */
    fun isCloseWebPage(s: String) {
        // The match is exact and case-sensitive: "TRUE", "0" or " 1" leave the page open.
        if (s == "1" || s == "true") finish()
    }

    /**
     * 右侧按钮：显示 bean.title，点击打开 bean.url，或调用 bean.js_method
     */
    fun setNavigationRightButton(bean: AdDetailJsCallBackBean) {
        if (disableBack) return
        setNavBarTitle(title, bean.title.orEmpty())
        findViewById<TextView>(R.id.tv_navbar_right).setOnClickListener {
            // url takes priority: with both url and js_method set, only navigateTo runs. With
            // neither set, the click does nothing. Each call replaces the earlier listener and
            // bean.
            if (!bean.url.isNullOrEmpty()) {
                navigateTo(bean)
            } else if (!bean.js_method.isNullOrEmpty()) {
                binding.webview.evaluateJavascript("${bean.js_method}()", null)
            }
        }
    }

    fun setReferer(url: String?, referer: String?) {
        runOnUiThread {
            binding.webview.loadUrl(url.orEmpty(), mapOf("Referer" to referer.orEmpty()))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the flag is on, back does nothing, so the page closes through finish(), for example
        // via isCloseWebPage("1"), and not through the back key.
        if (disableBack) return
        // Web history comes first: each back press steps one page back until none is left, then
        // the activity's default back handling runs.
        if (binding.webview.canGoBack()) binding.webview.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The bridge cleanup runs while the WebView still exists, because no WebView call may
        // follow destroy(); super runs last.
        jsInterface.removeInterface()
        binding.webview.destroy()
        super.onDestroy()
    }
}
