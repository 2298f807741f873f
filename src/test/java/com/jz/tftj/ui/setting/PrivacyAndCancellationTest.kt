/*
 * Robolectric tests of the privacy and account-cancellation screens. They cover how the cancel
 * confirmation is routed, the confirm screen's checkbox and two choices, the privacy link rows,
 * consent withdrawal and the storage-permission row. The helpers confirmCancellation, choose and
 * opened each advance the clock, tap, and then read the resulting dialog or started intent. opened
 * reduces a start to the web page's "url" extra when the target is CommonH5Activity, and to the
 * target class name otherwise, so rows leading to web pages and rows leading to native screens can
 * be checked in one list. Review mode is a global switch in Constants that the first test flips
 * between steps, so the order of its steps matters.
 */
package com.jz.tftj.ui.setting

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.ui.main.mine.privacy.PermissionWithdrawActivity
import com.jz.tftj.ui.main.mine.privacy.PrivacyActivity
import com.jz.tftj.ui.main.mine.privacy.PrivacyWithdrawActivity
import com.jz.tftj.ui.main.mine.privacy.UserInfoCollectActivity
import com.jz.tftj.ui.setting.cancellation.AccountCancellationActivity
import com.jz.tftj.ui.setting.cancellation.AccountCancellationConfirmActivity
import com.jz.tftj.ui.setting.cancellation.UnRegisterSuccessActivity
import com.jz.tftj.ui.splash.SplashActivity
import com.jz.tftj.ui.web.CommonH5Activity
import com.jz.tftj.widget.nav.NavView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PrivacyAndCancellationTest : AppTest() {


    @Test
    fun cancellationConfirmOpensTheServersPageOrTheNativeScreenInReviewMode() {
        login()
        // The first cancelContent request fails, so this screen never gets its content, and
        // confirming on it starts nothing.
        server.failNext("api/app/account/cancelContent", 1)
        val failed = launch(AccountCancellationActivity::class.java)
        awaitCall("api/app/account/cancelContent")
        confirmCancellation(failed, R.id.btn_dialog_tips_right)
        assertNull(shadowOf(failed).nextStartedActivity)

        // With review mode off, a confirmed cancellation opens the server's cancel page in
        // CommonH5Activity; with it on, as set further down, the same URL goes to the native
        // confirm screen.
        Constants.setReviewMode(false)
        val screen = launch(AccountCancellationActivity::class.java)
        // Confirmation depends on the presenter's loaded content, so the test waits for
        // accountCancellationBean before tapping.
        waitUntil("content") { screen.mPresenter.accountCancellationBean != null }
        // The left dialog button only closes the dialog, which the null start below checks.
        confirmCancellation(screen, R.id.btn_dialog_tips_left)
        assertNull(shadowOf(screen).nextStartedActivity)
        confirmCancellation(screen, R.id.btn_dialog_tips_right)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(CommonH5Activity::class.java.name, page.component!!.className)
        assertEquals(server.baseUrl + "/page/cancel_account", page.getStringExtra("url"))

        Constants.setReviewMode(true)
        confirmCancellation(screen, R.id.btn_dialog_tips_right)
        val native = follow(screen, AccountCancellationConfirmActivity::class.java)
        assertEquals(server.baseUrl + "/page/cancel_account", native.intent.getStringExtra("url"))
    }

    @Test
    fun confirmScreenNeedsTheCheckboxThenCallsServiceOrAppliesAndTheResultLogsOut() {
        login()
        val url = server.baseUrl + "/page/cancel_account"
        // Launched with the "url" extra that the review-mode path passes, so the customer-service
        // choice can reopen it.
        val confirm = launch(
            AccountCancellationConfirmActivity::class.java,
            Intent(app, AccountCancellationConfirmActivity::class.java).putExtra("url", url)
        )
        val button = confirm.findViewById<View>(R.id.bottom_tel_card_view)
        // The action button stays disabled until the tips icon has been tapped.
        assertFalse(button.isEnabled)
        confirm.findViewById<View>(R.id.account_cancellation_tips_iv).performClick()
        assertTrue(button.isEnabled)

        // choose returns the list's labels read before the pick; choice 0 opens the same URL in
        // CommonH5Activity.
        assertEquals(listOf("致电客服注销", "自行申请注销"), choose(button, 0))
        val call = shadowOf(confirm).nextStartedActivity
        assertEquals(CommonH5Activity::class.java.name, call.component!!.className)
        assertEquals(url, call.getStringExtra("url"))

        choose(button, 1)
        // Choice 1 shows the agreement dialog first: declining starts nothing and keeps the user
        // logged in, while accepting ends at UnRegisterSuccessActivity already logged out.
        var agreement = latestDialog()!!
        assertEquals("用户注销协议", agreement.findViewById<TextView>(R.id.tv_tips_dialog_title).text.toString())
        agreement.findViewById<View>(R.id.btn_dialog_tips_left).performClick()
        assertNull(shadowOf(confirm).nextStartedActivity)
        assertTrue(LocalRemark.isLogin())

        choose(button, 1)
        agreement = latestDialog()!!
        agreement.findViewById<View>(R.id.btn_dialog_tips_right).performClick()
        val result = follow(confirm, UnRegisterSuccessActivity::class.java)
        assertFalse(LocalRemark.isLogin())
        // The result screen's OK button finishes the screen and starts MainActivity.
        result.findViewById<View>(R.id.tv_unregister_success_ok).performClick()
        assertTrue(result.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(result).nextStartedActivity?.component?.className)
    }

    @Test
    fun privacyRowsOpenTheirPagesWithTheConfiguredLinks() {
        agree()
        val main = launch(MainActivity::class.java)
        awaitCall("app/device/config")
        main.findViewById<NavView>(R.id.tab_main).getChildAt(1).performClick()
        awaitCall("app/user/info")
        // Drains the starts MainActivity made on its own, as openMine in MineFragmentTest does, so
        // follow below sees only the settings start.
        while (shadowOf(main as Activity).nextStartedActivity != null) Unit
        // Function-list position 2 is SettingActivity, and position 0 of the settings list is
        // PrivacyActivity.
        item(main.findViewById(R.id.rv_mine_function), 2).performClick()
        val setting = follow(main, SettingActivity::class.java)
        item(setting.findViewById(R.id.rv_setting_function), 0).performClick()
        val privacy = follow(setting, PrivacyActivity::class.java)

        val page = { name: String -> server.baseUrl + "/page/" + name }
        // Each pair links a row's view id to the value opened should return: a page URL for rows
        // that open web pages, a class name for rows that open native screens.
        val rows = listOf(
            R.id.tv_activity_privacy_user_agreement to page("user_agreement"),
            R.id.tv_activity_privacy_agreement to page("privacy_policy"),
            R.id.tv_activity_privacy_summary to page("privacy_summary"),
            R.id.tv_activity_privacy_permission_list to page("system_permission"),
            R.id.tv_activity_privacy_user_data_list to UserInfoCollectActivity::class.java.name,
            R.id.tv_activity_privacy_other_data_list to page("info_share"),
            R.id.tv_activity_privacy_withdraw_privacy_summary to PrivacyWithdrawActivity::class.java.name,
            R.id.tv_activity_privacy_withdraw_permission to PermissionWithdrawActivity::class.java.name,
        )
        // Comparing the whole lists reports every mismatched row in one failure instead of
        // stopping at the first.
        assertEquals(rows.map { it.second }, rows.map { (id, _) -> opened(privacy) { privacy.findViewById<View>(id).performClick() } })

        val collect = launch(UserInfoCollectActivity::class.java)
        // The two collect rows open the links that RunEnvironmentConfig supplies, so the expected
        // values come from there instead of fixed strings.
        assertEquals(
            listOf(RunEnvironmentConfig.getPersonalMessageList(), RunEnvironmentConfig.getDeviceArrtList()),
            listOf(R.id.tv_user_info_collect_user_info, R.id.tv_user_info_collect_phone_info)
                .map { id -> opened(collect) { collect.findViewById<View>(id).performClick() } }
        )
    }

    @Test
    fun withdrawingConsentLogsOutAndRestartsTheAppToItsConsentDialog() {
        agree()
        login()
        val withdraw = launch(PrivacyWithdrawActivity::class.java)
        val allow = withdraw.findViewById<View>(R.id.tv_activity_privacy_withdraw_allow)
        // Withdrawing stays disabled until the permission checkbox is ticked.
        assertFalse(allow.isEnabled)
        withdraw.findViewById<View>(R.id.cb_activity_privacy_withdraw_permission).performClick()
        assertTrue(allow.isEnabled)
        allow.performClick()
        assertFalse(LocalRemark.isLogin())
        // Withdrawal clears both the login and the saved agreement flag, which is why the splash
        // shows the consent dialog again.
        assertFalse(LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG))
        val restart = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with restart checks that both flags are set while ignoring any other flags on
        // the intent.
        assertEquals(restart, follow(withdraw, SplashActivity::class.java).intent.flags and restart)
        assertTrue(latestDialog()!!.findViewById<View>(R.id.cb_dialog_permission).isShown)
    }

    @Test
    fun permissionScreenShowsTheStorageGrantAndOpensItsSettingsPage() {
        storageManager(false)
        // Built directly with a controller so the test can drive pause, resume and destroy later.
        val controller = Robolectric.buildActivity(PermissionWithdrawActivity::class.java).setup()
        val screen = controller.get()
        val state = screen.findViewById<TextView>(R.id.tv_permissions_file)
        assertEquals("未授权", state.text.toString())
        screen.findViewById<View>(R.id.rl_permissions_file).performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)

        storageManager(true)
        // The grant state is read again on resume, so a pause/resume cycle is what moves the label
        // from "未授权" to "已授权".
        controller.pause().resume()
        assertEquals("已授权", state.text.toString())
        controller.pause().stop().destroy()
    }

    /** Taps 申请注销 and then [button] of the confirm dialog. */
    private fun confirmCancellation(screen: AccountCancellationActivity, button: Int) {
        idleFor(1)
        screen.findViewById<View>(R.id.tv_account_cancellation).performClick()
        val dialog = latestDialog()!!
        assertEquals("确定要注销吗", dialog.findViewById<TextView>(R.id.tv_tips_dialog_title).text.toString())
        dialog.findViewById<View>(button).performClick()
    }

    /** Taps [button], picks [position] in the bottom list and answers the list's choices. */
    private fun choose(button: View, position: Int): List<String> {
        idleFor(1)
        button.performClick()
        val list = latestDialog()!!.findViewById<RecyclerView>(R.id.rlv_dialog_bottom_list)
        // The labels are read before the pick because tapping an item may close the dialog and its
        // list.
        val choices = (0 until list.adapter!!.itemCount).map { (item(list, it) as TextView).text.toString() }
        item(list, position).performClick()
        return choices
    }

    /** What [click] opened: the web page's link, or the started screen's class. */
    private fun opened(from: Activity, click: () -> Unit): String {
        idleFor(1)
        click()
        val next = shadowOf(from).nextStartedActivity
        // The !! makes the check fail at once when the tap started nothing.
        return if (next.component!!.className == CommonH5Activity::class.java.name) next.getStringExtra("url")!! else next.component!!.className
    }
}
