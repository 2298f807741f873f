/*
 * Robolectric tests of CommonH5Activity and the JavaScriptInterface it registers under the name
 * "android". They cover how a URL is loaded, which title is shown, questionnaire mode, and what
 * each bridge method does to the page and outside it. openPage starts the page through startH5Act,
 * as the app does. The js helper runs a bridge call on a separate thread, as page script does, and
 * then runs the UI work that call posted. The extension properties web, bridge, shown and started
 * wrap the Robolectric shadow lookups the tests use.
 */
package com.jz.tftj.ui.web

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.OAIDHelper
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.model.H5VideoPlayParamBean
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.utils.PhoneUtil
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class CommonH5ActivityTest : AppTest() {

    /**
     * This is a getter, so the server is read when a test runs, not while the test instance is
     * being built.
     */
    private val url get() = "${server.baseUrl}/page/a"

    /** Opens the page as the app does: startH5Act from a screen. */
    private fun openPage(): CommonH5Activity {
        val from = launch(Activity::class.java)
        // Earlier starts are cleared so that follow reads the start made by startH5Act.
        forgetLastStart()
        from.startH5Act("活动", url)
        return follow(from, CommonH5Activity::class.java)
    }

    private val CommonH5Activity.web get() = shadowOf(binding.webview)
    private val CommonH5Activity.bridge get() = web.getJavascriptInterface("android") as JavaScriptInterface
    /**
     * Returns null for a hidden view, so assertNull checks that a view is not shown, not just that
     * it has no text.
     */
    private fun Activity.shown(id: Int) = findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    /** Calls the bridge as a page does, from the WebView's own thread, then runs the posted UI work. */
    private fun <T> js(call: () -> T): T {
        // runCatching keeps a failure from the worker thread; join comes before idle so the posted
        // UI work exists when the looper runs; getOrThrow rethrows the failure on the test thread.
        var answer: Result<T>? = null
        Thread { answer = runCatching(call) }.apply { start(); join() }
        idle()
        return answer!!.getOrThrow()
    }

    @Test
    fun opensTheUrlWithTheAppUserAgentAndTheBridge() {
        val page = openPage()
        assertEquals(url, page.web.lastLoadedUrl)
        // The app's marker is appended to the WebView's own user agent after a space.
        assertTrue(page.binding.webview.settings.userAgentString.endsWith(" ${Constants.JZ_WEB_USER_AGENT}"))
        assertEquals("活动", page.shown(R.id.tv_navbar_title))
        // The opener's title wins over the page's own; back walks the page history first.
        page.web.webChromeClient.onReceivedTitle(page.binding.webview, "页面标题")
        assertEquals("活动", page.shown(R.id.tv_navbar_title))
        page.web.setCanGoBack(true)
        page.onBackPressed()
        // When there is page history, back calls goBack once instead of finishing.
        assertEquals(1, page.web.goBackInvocations)
        // Opened without a title, the page's own title shows.
        idleFor(1)
        CommonH5Activity.start(page, "", url)
        val untitled = follow(page, CommonH5Activity::class.java)
        untitled.web.webChromeClient.onReceivedTitle(untitled.binding.webview, "页面标题")
        assertEquals("页面标题", untitled.shown(R.id.tv_navbar_title))

        // The questionnaire form: no nav bar, no back, its js method runs once the page is loaded.
        idleFor(1)
        CommonH5Activity.start(page, "", "$url?q=1", "onShown", 1)
        val form = follow(page, CommonH5Activity::class.java)
        assertNull(form.shown(R.id.tv_navbar_title))
        form.web.webViewClient.onPageFinished(form.binding.webview, "$url?q=1")
        // The method name passed at start is run as a call with no arguments once the page has
        // finished loading.
        assertEquals("onShown()", form.web.lastEvaluatedJavascript)
        form.onBackPressed()
        // In this mode back is ignored, so the page does not finish.
        assertFalse(form.isFinishing)
    }

    @Test
    fun bridgeAnswersTheDataQueries() {
        val bridge = openPage().bridge
        LocalRemark.setToken("tok-1")
        OAIDHelper.oaid = "oaid-1"
        // Only the page name and the template id are set, and the JSON leaves out the null fields,
        // giving just those two keys.
        Constants.h5VideoPlayParamBean = H5VideoPlayParamBean("课程页", null, null, 7, null, null, null, null, null, null, null)
        assertEquals("tok-1", bridge.getToken())
        assertEquals(Build.BRAND, bridge.getDeviceBrand())
        // The device number is first checked to be non-empty, so two empty strings cannot pass as
        // equal.
        assertEquals(PhoneUtil.getAppDeviceNo(app).also { assertTrue(it.isNotEmpty()) }, bridge.getAppDeviceNo())
        assertEquals("oaid-1", bridge.getAppDeviceOaid())
        assertEquals("1.0.0", bridge.getAppVersion())
        assertEquals("{\"page_name\":\"课程页\",\"template_id\":7}", bridge.getVideoPlaySensorsAnalyticsData())
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertFalse(bridge.getNotifyStatus())
        Constants.h5VideoPlayParamBean = null
        OAIDHelper.oaid = ""
    }

    @Test
    fun bridgeShapesThePage() {
        val page = openPage()
        val bridge = page.bridge
        js { bridge.copyText("https://x.example/s") }
        assertEquals("https://x.example/s", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // WebView calls must run on the UI thread: the reload waits for it.
        assertEquals(0, js { bridge.refreshUrl(); page.web.reloadInvocations })
        assertEquals(1, page.web.reloadInvocations)
        js { bridge.setScreenOrientation("{\"orientation\":1}") }
        // An orientation value of 1 maps to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)

        js { bridge.setWebPageTitle("{\"title\":\"新标题\"}") }
        js { bridge.initViewIcon("分享") }
        assertEquals(listOf("新标题", "分享"), listOf(page.shown(R.id.tv_navbar_title), page.shown(R.id.tv_navbar_right)))
        js { bridge.initViewIcon("") }
        // An empty icon text hides the right button.
        assertNull(page.shown(R.id.tv_navbar_right))

        // The right button calls its js method, or opens its url in a new page.
        js { bridge.setNavigationRightButton("{\"title\":\"规则\",\"js_method\":\"showRule\"}") }
        page.findViewById<View>(R.id.tv_navbar_right).performClick()
        assertEquals("showRule()", page.web.lastEvaluatedJavascript)
        idleFor(1)
        // With a url instead of js_method, the right button opens that url in a new
        // CommonH5Activity and passes the button title as the page title.
        js { bridge.setNavigationRightButton("{\"title\":\"说明\",\"url\":\"$url/rule\"}") }
        assertEquals("说明", page.shown(R.id.tv_navbar_right))
        page.findViewById<View>(R.id.tv_navbar_right).performClick()
        page.started().let {
            assertEquals(CommonH5Activity::class.java.name, it.component!!.className)
            assertEquals(listOf("$url/rule", "说明"), listOf(it.getStringExtra("url"), it.getStringExtra("title")))
        }
        js { bridge.isCloseWebPage("true") }
        assertTrue(page.isFinishing)
    }

    @Test
    fun bridgeActsOutsideThePage() {
        val page = openPage()
        val bridge = page.bridge
        js { bridge.callPhone("{\"phone\":\"4001234567\"}") }
        // callPhone only opens the dialer with the number and does not place the call.
        page.started().let { assertEquals(listOf(Intent.ACTION_DIAL, "tel:4001234567"), listOf(it.action, it.dataString)) }
        idleFor(1)
        js { bridge.navigateTo("{\"title\":\"详情\",\"url\":\"$url/detail\"}") }
        assertEquals("$url/detail", follow(page, CommonH5Activity::class.java).web.lastLoadedUrl)
        // setReferer reloads the current WebView with the given URL and sends the Referer header.
        js { bridge.setReferer("{\"url\":\"$url/pay\",\"referer\":\"https://shop.example/\"}") }
        assertEquals("$url/pay", page.web.lastLoadedUrl)
        assertEquals(mapOf("Referer" to "https://shop.example/"), page.web.lastAdditionalHttpHeaders)

        js { bridge.openWxMiniProgram("{\"origin_id\":\"gh_1\",\"path\":\"pages/index\"}") }
        val ask = latestDialog()!!
        assertTrue("即将打开“微信”小程序，是否继续？" in texts(ask.window!!.decorView))
        ask.findViewById<View>(R.id.btn_dialog_tips_right).performClick()
        // With the target app not installed, both the confirmed mini-program request and openWx
        // only show the install toast.
        assertEquals("请先安装微信!", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        js { bridge.openWx() }
        assertEquals("请先安装微信!", ShadowToast.getTextOfLatestToast())
        val wx = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        // Registering a launcher activity for the package lets openWx find it and start that
        // component.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(wx)
            addIntentFilterForActivity(wx, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        js { bridge.openWx() }
        assertEquals(wx, page.started().component)

        val events = mutableListOf<MessageTAG>()
        // The subscription exists only around the call, so events holds just what
        // finishQuestionnaire posted.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<MessageEvent>() {
            override fun onEvent(t: MessageEvent) { events += t.tag }
        })
        js { bridge.finishQuestionnaire() }
        RxBus.getDefault().unregister(this)
        assertEquals(listOf(MessageTAG.FINISH_QUESTIONNAIRE), events)
        assertTrue(page.isFinishing)
    }
}
