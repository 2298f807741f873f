/*
 * Covers Main from a first launch through the splash consent to its tabs, then its start-up work:
 * device-config routing, privacy version checks, the update dialog and bus events. Most tests
 * reach Main through openMain, which counts each start-up request before launch and waits for one
 * more of each, so assertions see that launch's answers. Server fields such as devicePath and
 * privacyVersion are set before a launch to pick the case.
 */
package com.jz.tftj.ui.main

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.ActKeyConstants
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.ui.login.LoginActivity
import com.jz.tftj.ui.main.home.HomeFragment
import com.jz.tftj.ui.main.mine.MineFragment
import com.jz.tftj.ui.splash.SplashActivity
import com.jz.tftj.ui.web.CommonH5Activity
import com.jz.tftj.widget.dialog.PermissionUpdateDialog
import com.jz.tftj.widget.dialog.UpdateDialog
import com.jz.tftj.widget.nav.NavView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {


    @Test
    fun firstRunReachesMainWhichSwitchesTabsStoresDnsListAndConsentedPrivacyVersionAndSendsGuestToLogin() {
        val splash = launch(SplashActivity::class.java)
        latestDialog()!!.apply {
            val allow = findViewById<TextView>(R.id.tv_dialog_permission_allow)
            assertFalse(allow.isEnabled)
            // The disabled label stays readable on its background.
            val (text, bg) = listOf(allow.currentTextColor, (allow.background.current as GradientDrawable).color!!.defaultColor)
                .map { Color.luminance(it) + 0.05 }
            // Each colour's relative luminance plus 0.05 is compared lighter to darker. For
            // example, text at 1.0 on a background at 0.2 gives 1.05 / 0.25 = 4.2, which fails the
            // 4.5 bound.
            assertTrue(maxOf(text, bg) / minOf(text, bg) >= 4.5)
            findViewById<View>(R.id.cb_dialog_permission).performClick()
            assertTrue(allow.isEnabled)
            allow.performClick()
        }
        assertTrue(LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG))
        idleFor(4)
        val main = follow(splash, MainActivity::class.java)
        // All three start-up calls must be seen before the stored values are read.
        listOf("api/app/dnsDomainList", "api/app/privacy/list", "app/device/config").forEach { awaitCall(it) }

        // The fetched list (the test stored only three of its hosts) is kept and persisted.
        assertEquals(server.baseUrl, LocalBeanInfo.dnsDomainListBean?.list?.yx_domain)
        assertTrue(LocalRemark.getRemark("tftj_key_dns_domain_list")!!.contains("yx_domain"))
        // The consent just given covers the current privacy version: stored, no update dialog.
        assertEquals(server.privacyVersion, LocalRemark.getRemark(LocalRemark.KEY_PRIVACY_VERSION))
        assertNull(latestDialog())
        // Path 3 sends a guest to login.
        assertEquals(LoginActivity::class.java.name, startedClass())

        val tabs = main.findViewById<NavView>(R.id.tab_main)
        assertEquals(listOf("首页", "我的"), (0 until tabs.childCount).flatMap { texts(tabs.getChildAt(it)) })
        // Only Home and Mine fragments that are not hidden count, so a working switch leaves
        // exactly one entry.
        fun shown() = main.supportFragmentManager.fragments.filter { (it is HomeFragment || it is MineFragment) && !it.isHidden }.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), shown())
        tabs.getChildAt(1).performClick(); idle()
        assertEquals(listOf(MineFragment::class.java), shown())
        tabs.getChildAt(0).performClick(); idle()
        assertEquals(listOf(HomeFragment::class.java), shown())
    }

    @Test
    fun deviceConfigRoutesByPathLoginStateAndFinishedQuestionnaire() {
        agree()
        // Storing version 1 matches the server's unchanged version (the privacy test shows no
        // dialog for it), so no privacy dialog interrupts the routing.
        LocalRemark.remark("1", LocalRemark.KEY_PRIVACY_VERSION)
        val questionnaire = "${server.baseUrl}/page/questionnaire"
        // Sets the server path and the local questionnaire flag, opens Main, and names where it
        // went. It returns the URL when the full-screen web page opened, checking the hide-nav
        // extra is 1, and the class name for any other screen. It returns jump when nothing
        // started and one more jump-info request came in instead.
        fun route(path: Int, finished: Boolean): String {
            server.devicePath = path
            LocalSetting.setting(finished, LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE)
            // Counted before opening, so the null branch waits for this launch's own jump-info
            // request.
            val jumps = calls("app/login/jumpInfo")
            idleFor(1)
            openMain()
            val next = shadowOf(app).nextStartedActivity ?: return "jump".also { awaitCall("app/login/jumpInfo", jumps + 1) }
            return if (next.component?.className == CommonH5Activity::class.java.name) {
                assertEquals(1, next.getIntExtra(ActKeyConstants.KEY_HIDE_NAV_BAR_AND_DISABLE_GESTURE_BACK, 0))
                next.getStringExtra(ActKeyConstants.KEY_URL)!!
            } else next.component!!.className
        }
        val login = LoginActivity::class.java.name
        // Guest: path 1 asks the questionnaire first, path 2 login first; a finished one goes to login.
        assertEquals(questionnaire, route(1, finished = false))
        assertEquals(login, route(2, finished = false))
        assertEquals(login, route(1, finished = true))
        login()
        assertEquals(questionnaire, route(2, finished = false))
        assertEquals("jump", route(1, finished = true))
        assertEquals("jump", route(2, finished = true))
        // Path 3 never asks the questionnaire.
        assertEquals("jump", route(3, finished = false))
    }

    @Test
    fun changedPrivacyVersionAsksUntilAllowedAndUnchangedAsksNothing() {
        agree()
        LocalRemark.remark("1", LocalRemark.KEY_PRIVACY_VERSION)
        openMain()
        assertNull(latestDialog())

        server.privacyVersion = "2"
        openMain()
        (latestDialog() as PermissionUpdateDialog).apply {
            assertTrue(texts(window!!.decorView).any { "《用户协议》" in it && "《隐私政策》" in it })
            // Cancelling leaves the stored version at 1, so the next start asks again.
            findViewById<View>(R.id.tv_dialog_permission_cancel).performClick()
        }
        assertEquals("1", LocalRemark.getRemark(LocalRemark.KEY_PRIVACY_VERSION))

        openMain()
        (latestDialog() as PermissionUpdateDialog).apply {
            findViewById<View>(R.id.cb_dialog_permission).performClick()
            findViewById<View>(R.id.tv_dialog_permission_allow).performClick()
        }
        // Allowing stores the server's version 2, and the launch that showed the dialog leaves no
        // other dialog open.
        assertEquals("2", LocalRemark.getRemark(LocalRemark.KEY_PRIVACY_VERSION))
        assertNull(latestDialog())
    }

    @Test
    fun newerVersionOnServerShowsUpdateDialogOnStart() {
        agree()
        LocalRemark.remark("1", LocalRemark.KEY_PRIVACY_VERSION)
        server.setLatestVersion("1.2.0", "新增课程提醒")
        openMain()
        val dialog = latestDialog() as UpdateDialog
        // The dialog shows the server's version with a V prefix together with its notes.
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("发现新版本 V1.2.0", "新增课程提醒")))
    }

    @Test
    fun busEventsRefreshHomeAndRouteByLoginAndQuestionnaire() {
        agree()
        LocalRemark.remark("1", LocalRemark.KEY_PRIVACY_VERSION)
        // Path 2 sends a guest to login first, which is asserted right after the launch.
        server.devicePath = 2
        openMain()
        awaitCall("app/home")
        assertEquals(LoginActivity::class.java.name, startedClass())
        fun post(tag: MessageTAG) {
            // Each post is followed by idling so the bus handler's effects are in place before the
            // next assertion.
            idleFor(1)
            RxBus.getDefault().post(MessageEvent(tag))
            idle()
        }

        // Logged in with the questionnaire open: home reloads, reports go out, questionnaire opens.
        login()
        post(MessageTAG.LOGIN)
        awaitCall("app/home", 2)
        awaitCall("api/app/push/setting")
        awaitCall("app/nextStep/report")
        // With the questionnaire not finished, logging in opens it as the web page on path 2, as
        // the routing test also shows for this case.
        assertEquals(CommonH5Activity::class.java.name, startedClass())

        // Finishing it while logged in stores the flag and asks for the jump info.
        post(MessageTAG.FINISH_QUESTIONNAIRE)
        assertTrue(LocalSetting.isSetting(LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE))
        awaitCall("app/login/jumpInfo")
        // Finishing while logged in starts nothing; it stores the flag and asks for jump info.
        assertNull(startedClass())

        // Logout reloads home; finishing as a guest opens login.
        app.logout()
        // Logout alone, without a bus post here, is enough to bring the third home request.
        awaitCall("app/home", 3)
        post(MessageTAG.FINISH_QUESTIONNAIRE)
        assertEquals(LoginActivity::class.java.name, startedClass())

        // Logging in after the questionnaire is finished asks for the jump info instead.
        login()
        post(MessageTAG.LOGIN)
        awaitCall("app/login/jumpInfo", 2)
        assertNull(startedClass())
    }

    private fun calls(path: String) = server.requests.count { it.path == path }

    /**
     * Takes the next start off the app's queue, so each start is seen at most once, and null means
     * nothing new started.
     */
    private fun startedClass(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** Starts Main and waits for its device config, privacy list and update answers. */
    private fun openMain(): MainActivity {
        val paths = listOf("app/device/config", "api/app/privacy/list", "app/version/update")
        val before = paths.map { calls(it) }
        // Counts are taken before launch, so each awaitCall waits for this launch's request even
        // when earlier launches made some.
        return launch(MainActivity::class.java).also { paths.zip(before).forEach { (p, n) -> awaitCall(p, n + 1) } }
    }
}
