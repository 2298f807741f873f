package com.jz.tftj

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.http.Http
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.model.DnsDomainListBean
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import server.StubServer
import java.time.Duration

/**
 * Base of the app's tests: starts the stand-in backend, points the app's stored domain list at
 * it, and offers helpers to start screens as the system would and to wait for network answers.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: StubServer
    private val controllers = mutableListOf<ActivityController<*>>()

    val app: TfApplication get() = RuntimeEnvironment.getApplication() as TfApplication

    @Before
    fun startServer() {
        server = StubServer().start()
        pointAppAt(server)
        // Process-wide state that a new application would start without.
        LocalBeanInfo.refreshUserInfo(null)
        Http.setCacheToken("")
        Constants.setReviewMode(true)
        Constants.setShowAgreementDialog(false)
        Constants.deviceConfigBean = null
        PhoneNumberAuthHelper.simulateAvailable(null)
        forgetLastStart()
        // A device has shared storage; Robolectric has none until one is added.
        ShadowEnvironment.addExternalDir("sdcard")
    }

    /**
     * startAct ignores a second start of one screen within 500 ms of uptime; the clock starts anew
     * in each test, and stands still within one unless a test moves it.
     */
    fun forgetLastStart() {
        Class.forName("com.jz.core.extension.ExtendCtxFunsKt").getDeclaredField("lastStartClass")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /** Consent as a first run's allow leaves it. */
    fun agree() = LocalSetting.setting(true, LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)

    /** Logs in through the app's own services, as the phone login screen does. */
    fun login(phone: String = "13800000001") {
        Http.httpMainService.sendSms(hashMapOf("phone" to phone)).blockingFirst()
        val answer = Http.httpUserService.loginByPhone(
            hashMapOf("phone" to phone, "code" to server.smsInbox(phone), "not_force_binding" to 1)
        ).blockingFirst().data!!
        LocalBeanInfo.refreshUserInfo(answer)
        LocalRemark.remark(answer.security_key, LocalRemark.KEY_TOKEN)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** The user comes back to [activity] from another screen, such as a settings page; no queued work runs. */
    fun comeBack(activity: Activity) = InstrumentationRegistry.getInstrumentation().run {
        callActivityOnPause(activity)
        callActivityOnResume(activity)
    }

    /** Starts the activity the given one started last, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        if (next.component?.className != cls.name) throw AssertionError("started ${next.component} instead of $cls")
        return launch(cls, next)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until [done] holds; network answers arrive from other threads. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Waits until the server has answered [path] [times] times and the answers are delivered. */
    fun awaitCall(path: String, times: Int = 1) {
        waitUntil(path) { server.requests.count { it.path.endsWith(path) } >= times }
        Thread.sleep(100)
        idle()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { view.isShown && it.isNotEmpty() })
        else -> emptyList()
    }

    /** The view at [position] of [list], laid out at a phone's width. */
    fun item(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Grants or withdraws all-files access, as its settings page does. */
    fun storageManager(granted: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
    )

    fun <T : View> View.clickOn(id: Int) = findViewById<T>(id).also { it.performClick(); idle() }

    companion object {
        fun pointAppAt(server: StubServer) {
            LocalBeanInfo.dnsDomainListBean = DnsDomainListBean().apply {
                list = DnsDomainListBean.ListBean().apply {
                    dsh_domain = server.baseUrl
                    api_user_domain = server.baseUrl
                    app_service_gateway_domain = server.baseUrl
                }
            }
        }
    }
}
