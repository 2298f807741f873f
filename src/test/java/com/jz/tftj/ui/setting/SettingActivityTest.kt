/*
 * Robolectric tests of SettingActivity. They cover the rows and the logout confirmation, the
 * version-check dialogs, the permission flow before an update download, and the failure paths of
 * the two updaters. checkUpdate taps row 3, checks that a ProgressBar loading dialog appears,
 * waits for it to close and returns the dialog that follows. The fake server's latest version, set
 * before the tap, decides which dialog that is. storageManager and comeBack stand for the user
 * leaving for the system settings page and returning.
 */
package com.jz.tftj.ui.setting

import android.app.Dialog
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.ui.login.LoginActivity
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.ui.main.mine.privacy.PrivacyActivity
import com.jz.tftj.ui.setting.cancellation.AccountCancellationActivity
import com.jz.tftj.utils.update.JcOptionUpdateManagerImpl
import com.jz.tftj.utils.update.UpgradeManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

class SettingActivityTest : AppTest() {


    @Test
    fun rowsOpenTheirScreensAndLogoutAsksFirst() {
        val loggedOut = launch(SettingActivity::class.java)
        // Logged out, row 2 reads "去登录" and opens LoginActivity; row 3 is left out of the loop
        // because tapping it starts a version check instead of a screen.
        assertEquals(listOf("信息与协议", "注销账号", "去登录", "版本更新"), titles(loggedOut))
        listOf(PrivacyActivity::class.java, AccountCancellationActivity::class.java, LoginActivity::class.java)
            .forEachIndexed { position, cls ->
                row(loggedOut, position).performClick()
                assertEquals(cls.name, shadowOf(loggedOut).nextStartedActivity?.component?.className)
            }

        login()
        val setting = launch(SettingActivity::class.java)
        assertEquals("退出登录", titles(setting)[2])
        row(setting, 2).performClick()
        var dialog = latestDialog()!!
        assertEquals("确定要退出登录吗", dialog.findViewById<TextView>(R.id.tv_tips_dialog_title).text.toString())
        // Analytics is initialised just before the cancel tap so that the tap is recorded, and the
        // last tracked event carries the button text in element_content.
        SdkInitHelper.initSensorsAnalytics(app)
        dialog.findViewById<View>(R.id.btn_dialog_tips_left).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("取消", SensorsDataAPI.sharedInstance().trackedEvents.last().properties["element_content"])
        assertTrue(LocalRemark.isLogin())
        // Cancelling keeps the login and starts nothing; only the right button logs out and
        // returns to MainActivity.
        assertNull(shadowOf(setting).nextStartedActivity)

        row(setting, 2).performClick()
        dialog = latestDialog()!!
        dialog.findViewById<View>(R.id.btn_dialog_tips_right).performClick()
        assertFalse(LocalRemark.isLogin())
        assertEquals(MainActivity::class.java.name, shadowOf(setting).nextStartedActivity?.component?.className)
    }

    @Test
    fun versionCheckShowsNewestTipOrWeakOrForcedUpdate() {
        val setting = launch(SettingActivity::class.java)
        val newest = checkUpdate(setting)
        // With no newer version on the server, the check ends in the "latest version" tip.
        assertEquals(listOf("版本检测", "当前已经是最新版本。", "好的"), texts(newest.window!!.decorView))
        newest.findViewById<View>(R.id.tv_dialog_tips_confirm).performClick()

        server.failNext("app/version/update", 1)
        // A failed update request also falls back to the same "latest version" tip.
        assertEquals("当前已经是最新版本。", checkUpdate(setting).findViewById<TextView>(R.id.tv_dialog_tips_msg).text)
        latestDialog()!!.dismiss()

        server.setLatestVersion("1.0.1", "新增课程")
        val weak = checkUpdate(setting)
        // A normal update offers both buttons, and cancelling leaves no dialog.
        assertEquals(listOf("发现新版本 V1.0.1", "新增课程", "立即更新", "以后再说"), texts(weak.window!!.decorView))
        weak.findViewById<View>(R.id.tv_dialog_update_cancel).performClick()
        assertNull(latestDialog())

        server.setLatestVersion("2.0.0", "必须更新", isForce = true)
        val forced = checkUpdate(setting)
        assertEquals(listOf("发现新版本 V2.0.0", "必须更新", "立即更新"), texts(forced.window!!.decorView))
        // A forced update has no "以后再说" button and hides the close icon, so it cannot be
        // dismissed.
        assertEquals(View.GONE, forced.findViewById<View>(R.id.iv_dialog_tips_cancel).visibility)
    }

    @Test
    fun updateAsksForPermissionsDenialClosesItGrantedDownloadsTheApk() {
        storageManager(false)
        server.setLatestVersion("1.2.0")
        val setting = launch(SettingActivity::class.java)
        val update = checkUpdate(setting)
        update.findViewById<View>(R.id.tv_dialog_update_confirm).performClick()
        val ask = latestDialog()!!
        assertEquals(listOf("权限申请", "用于下载文件到您的设备上。", "去授权"), texts(ask.window!!.decorView))
        // Going to authorise opens the all-files settings page while the update dialog stays open;
        // returning without the grant shows the no-permission toast and closes the dialog.
        ask.findViewById<View>(R.id.tv_dialog_tips_confirm).performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(setting).nextStartedActivity.action)
        assertTrue(update.isShowing)
        comeBack(setting)
        assertEquals("下载失败！暂无权限", ShadowToast.getTextOfLatestToast())
        assertFalse(update.isShowing)

        // Granted on the settings pages; back in the app the download goes on from the same dialog.
        val again = checkUpdate(setting)
        again.findViewById<View>(R.id.tv_dialog_update_confirm).performClick()
        latestDialog()!!.findViewById<View>(R.id.tv_dialog_tips_confirm).performClick()
        // Both the storage grant and the install-packages grant are in place before returning, so
        // the download can go on.
        storageManager(true)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        comeBack(setting)
        assertTrue(again.isShowing)
        val download = latestDialog()!!
        assertTrue(texts(download.window!!.decorView).contains("正在下载新版本"))
        // Constants.isUpgrading is true only while the download dialog is up, and false again once
        // it closes.
        assertTrue(Constants.isUpgrading())
        waitUntil("download") { !download.isShowing }
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast())
        assertFalse(Constants.isUpgrading())
        // The file is saved as app-<version>.apk in the public Downloads folder, and its
        // version.txt entry proves the download was the 1.2.0 build.
        val apk = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-1.2.0.apk")
        assertEquals("1.2.0", ZipFile(apk).use { it.getInputStream(it.getEntry("version.txt")).reader().readText() })
    }

    @Test
    fun emptyLinkOrDeniedPermissionStopsBothUpdaters() {
        val setting = launch(SettingActivity::class.java)
        // Fed a 9.0.0 bean with empty strings, the option updater's confirm button fails with a
        // toast and leaves no dialog.
        JcOptionUpdateManagerImpl(setting).checkVersion(UpdateOptionBean(UpdateOptionBean.InfoBean("9.0.0", "", "", 0)), true)
        val update = latestDialog()!!
        update.findViewById<View>(R.id.tv_dialog_update_confirm).performClick()
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())

        // A null link makes UpgradeManager toast "下载链接为空" without showing any dialog.
        UpgradeManager.newInstance().updateApk(setting, null)
        assertEquals("下载失败！下载链接为空", ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())

        storageManager(false)
        UpgradeManager.newInstance().updateApk(setting, server.baseUrl + "/download/app-1.0.0.apk")
        // Without storage access, closing the permission dialog by its cancel icon ends with the
        // no-permission toast.
        latestDialog()!!.findViewById<View>(R.id.iv_dialog_tips_cancel).performClick()
        assertEquals("下载失败！暂无权限", ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())
    }

    /** Taps 版本更新: the loading dialog shows until the answer, then gives way to the next dialog. */
    private fun checkUpdate(setting: SettingActivity): Dialog {
        row(setting, 3).performClick()
        val loading = latestDialog()!!
        // The loading dialog is recognised by a ProgressBar as the first child of its content
        // view.
        assertTrue(loading.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ProgressBar)
        waitUntil("update answer") { !loading.isShowing }
        return latestDialog()!!
    }

    private fun row(setting: SettingActivity, position: Int) = item(setting.findViewById(R.id.rv_setting_function), position)

    /**
     * Reads each row's title through row(), so the list follows the adapter's item count.
     */
    private fun titles(setting: SettingActivity) = (0 until setting.findViewById<RecyclerView>(R.id.rv_setting_function).adapter!!.itemCount)
        .map { row(setting, it).findViewById<TextView>(R.id.title_item_mine_function).text.toString() }
}
