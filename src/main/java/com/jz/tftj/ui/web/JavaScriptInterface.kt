/*
 * Bridges JavaScript in a WebView to the hosting screen: each method marked with the annotation
 * can be called from page script, and the WebView runs such calls off the main thread. One of the
 * two constructors stores either an activity or a fragment. Most methods resolve a host as the
 * activity, or failing that the fragment's attached activity. JSON arguments are parsed into beans
 * and UI work is posted with runOnUiThread. After removeInterface clears both references,
 * host-dependent calls do nothing, while token and device getters keep answering.
 */
package com.jz.tftj.ui.web

import android.webkit.JavascriptInterface
import androidx.core.app.NotificationManagerCompat
import com.jz.core.extension.toBean
import com.jz.core.extension.toJson
import com.jz.core.utils.SystemUtil
import com.jz.log_lib.XLogUtils
import com.jz.tftj.TfApplication
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.BaseBindingFragment
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SentryHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.model.AdDetailJsCallBackBean
import com.jz.tftj.model.H5WebPageTitleConfigBean
import com.jz.tftj.utils.PhoneUtil

class JavaScriptInterface {
    private val logTag = "JavaScriptInterface"
    /**
     * Only one of activity and fragment is set by a constructor; the other stays null until
     * removeInterface nulls both.
     */
    private var activity: BaseBindingActivity<*, *>? = null
    private var fragment: BaseBindingFragment<*, *>? = null

    constructor(activity: BaseBindingActivity<*, *>) {
        this.activity = activity
    }

    constructor(fragment: BaseBindingFragment<*, *>) {
        this.fragment = fragment
    }

    @JavascriptInterface
    fun logMessage(logStr: String?) {
        XLogUtils.d("$logTag --> 【logMessage】$logStr")
    }

    @JavascriptInterface
    fun getToken(): String? {
        // The token goes back to the page as is; the log line records only the call, not the
        // value.
        val token = Http.getToken()
        XLogUtils.d("$logTag --> getToken")
        return token
    }

    @JavascriptInterface
    fun getDeviceBrand(): String {
        // A null brand becomes an empty string, so script receives "" rather than null.
        val brand = SystemUtil.getBrand() ?: ""
        XLogUtils.d("$logTag --> getDeviceBrand:$brand")
        return brand
    }

    @JavascriptInterface
    fun getDeviceModel(): String {
        val model = SystemUtil.getSystemModel()
        XLogUtils.d("$logTag --> getDeviceModel:$model")
        return model
    }

    @JavascriptInterface
    fun getAppDeviceNo(): String {
        val deviceNo = PhoneUtil.getAppDeviceNo(TfApplication.getInstance())
        XLogUtils.d("$logTag --> getAppDeviceNo:$deviceNo")
        return deviceNo
    }

    @JavascriptInterface
    fun getAppDeviceOaid(): String {
        val deviceOaid = PhoneUtil.getAppDeviceOaid()
        XLogUtils.d("$logTag --> getAppDeviceOaid:$deviceOaid")
        return deviceOaid
    }

    @JavascriptInterface
    fun getAppVersion(): String {
        XLogUtils.d("$logTag --> getAppVersion")
        // Yields "" when there is no host, for example after removeInterface or while the fragment
        // is detached, and also when version info or its versionName is null.
        return (activity ?: fragment?.activity)?.let {
            SystemUtil.getAppVersionInfo(it)?.versionName ?: ""
        } ?: ""
    }

    @JavascriptInterface
    fun getVideoPlaySensorsAnalyticsData(): String? {
        return try {
            // A null h5VideoPlayParamBean yields null for script, and so does any exception thrown
            // while serialising it.
            val json = Constants.h5VideoPlayParamBean?.toJson()
            XLogUtils.d("$logTag --> getVideoPlaySensorsAnalyticsData:$json")
            json
        } catch (e: Exception) {
            XLogUtils.d("$logTag --> getVideoPlaySensorsAnalyticsData发生异常：${e.message}")
            e.printStackTrace()
            null
        }
    }

    @JavascriptInterface
    fun copyText(str: String) {
        // The clipboard write is posted to the UI thread; with no host, the call is dropped
        // without any log.
        XLogUtils.d("$logTag --> copyText:$str")
        (activity ?: fragment?.activity)?.let { host ->
            host.runOnUiThread { ClipboardTool.copyText(host, str, "链接") }
        }
    }

    @JavascriptInterface
    fun refreshUrl() {
        XLogUtils.d("$logTag --> refreshUrl")
        // A fragment-built interface has a null activity, so it takes the fragment branch. An
        // activity that is not a CommonH5Activity leaves fragment null, so nothing is refreshed.
        if (activity is CommonH5Activity)
            (activity as CommonH5Activity).refreshUrl()
        else
            fragment?.refreshUrl()
    }
    /**
     * 是否开启了通知的权限
     */
    @JavascriptInterface
    fun getNotifyStatus():Boolean {
        XLogUtils.d("$logTag --> getNotifyStatus")
        // Defaults to false, so script sees the same false for disabled notifications and for a
        // missing host.
        var isOpen = false
        (activity ?: fragment?.activity)?.let {
            // 判断app是否开启了通知权限
            val manager = NotificationManagerCompat.from(it)
            // Queried directly on the bridge thread, not posted to the UI thread.
            isOpen = manager.areNotificationsEnabled()
        }
        return isOpen
    }
    @JavascriptInterface
    fun setScreenOrientation(jsonData: String?) {
        try {
            XLogUtils.d("$logTag --> setScreenOrientation:$jsonData")
            // A null jsonData still reaches setScreenOrientation as a null bean. Only a
            // CommonH5Activity host reacts; fragment hosts ignore the call.
            val bean = jsonData?.toBean(AdDetailJsCallBackBean::class.java)
            (activity as? CommonH5Activity)?.let { host ->
                host.runOnUiThread { host.setScreenOrientation(bean) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun callPhone(json: String) {
        try {
            XLogUtils.d("$logTag --> callPhone:$json")
            // The try covers parsing and posting only; an exception inside callPhone later runs on
            // the UI thread and is not caught here.
            val bean = json.toBean(AdDetailJsCallBackBean::class.java)
            (activity ?: fragment?.activity)?.let { host ->
                host.runOnUiThread { host.callPhone(bean) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun navigateTo(json: String) {
        try {
            XLogUtils.d("$logTag --> navigateTo:$json")
            val bean = json.toBean(AdDetailJsCallBackBean::class.java)
            // runOnUiThread returns Unit, never null, so the fragment branch runs only when
            // activity is null. The lambdas read the fields again when they run, so a
            // removeInterface in between drops the navigation.
            activity?.runOnUiThread { activity?.navigateTo(bean) } ?: fragment?.activity?.runOnUiThread {
                fragment?.activity?.navigateTo(bean)
            }
        } catch (e: Exception) {
            // Failures are reported to Sentry with the raw JSON, plus the current URL when the
            // host is a CommonH5Activity; otherwise that URL part reads null.
            SentryHelper.reportMsg(
                SentryHelper.EVENT_NAME_JS_INTERFACE,
                "js方法：navigateTo:$json, url:${(activity as? CommonH5Activity)?.currentUrl}, message:${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * 设置标题相关信息
     */
    @JavascriptInterface
    fun setWebPageTitle(jsonStr: String?) {
        try {
            XLogUtils.d("$logTag --> setWebPageTitle:$jsonStr")
            // A null jsonStr passes a null config through to setWebPageTitle.
            val bean = jsonStr?.toBean(H5WebPageTitleConfigBean::class.java)
            (activity as? CommonH5Activity)?.let { host ->
                host.runOnUiThread {
                    host.setWebPageTitle(
                        bean
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$logTag --> setWebPageTitle -- 发生异常：${e.message}")
        }
    }

    /**
     * 修改标题右侧图片按钮
     */
    @JavascriptInterface
    fun initViewIcon(data: String) {
        // The string goes on unparsed and without a try, so any failure inside initViewIcon
        // surfaces on the UI thread.
        XLogUtils.d("$logTag --> initViewIcon:$data")
        (activity as? CommonH5Activity)?.let { host ->
            host.runOnUiThread {
                host.initViewIcon(
                    data
                )
            }
        }
    }
    @JavascriptInterface
    fun isCloseWebPage(s: String) {
        // Passed through raw like initViewIcon; only a CommonH5Activity host acts on it.
        XLogUtils.d("$logTag --> isCloseWebPage:$s")
        (activity as? CommonH5Activity)?.let { host ->
            host.runOnUiThread {
                host.isCloseWebPage(
                    s
                )
            }
        }
    }

    /**
     * 设置标题栏右侧按钮
     */
    @JavascriptInterface
    fun setNavigationRightButton(json: String) {
        try {
            XLogUtils.d("$logTag --> setNavigationRightButton:$json")
            val bean = json.toBean(AdDetailJsCallBackBean::class.java)
            (activity as? CommonH5Activity)?.let { host ->
                host.runOnUiThread {
                    host.setNavigationRightButton(bean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun setReferer(json: String) {
        XLogUtils.d("$logTag --> setReferer:$json")
        try {
            // setReferer runs directly on the calling thread, not posted. The fragment is used
            // when the activity is not a CommonH5Activity, or when that call's result is null.
            val bean = json.toBean(AdDetailJsCallBackBean::class.java)
            (activity as? CommonH5Activity)?.setReferer(
                bean.url,
                bean.referer
            ) ?: fragment?.setReferer(bean.url, bean.referer)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun openWxMiniProgram(json: String?) {
        try {
            // The JSON is handed to navigateToWxMiniProgram unparsed and may be null.
            XLogUtils.d("$logTag --> openWxMiniProgram:$json")
            (activity ?: fragment?.activity)?.let { host ->
                host.runOnUiThread {
                    host.navigateToWxMiniProgram(
                        json
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Not exposed to script. It drops both host references so later bridge calls cannot reach a
     * finished screen.
     */
    fun removeInterface() {
        activity = null
        fragment = null
    }

    /**
     * 打开微信
     */
    @JavascriptInterface
    fun openWx(){
        // Posted to the UI thread; with no host, the call is ignored.
        XLogUtils.d("$logTag --> openWx")
        (activity?:fragment?.activity)?.let { host ->
            host.runOnUiThread {
                host.openWx()
            }
        }
    }

    /**
     * 完成问卷
     */
    @JavascriptInterface
    fun finishQuestionnaire(){
        // The host is resolved again inside the posted block, so a teardown between posting and
        // running skips finishQuestionnaire.
        XLogUtils.d("$logTag --> finishQuestionnaire")
        (activity?:fragment?.activity)?.runOnUiThread {
            (activity?:fragment?.activity)?.finishQuestionnaire()
        }
    }

}
