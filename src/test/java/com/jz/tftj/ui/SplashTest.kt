/*
 * Drives the splash screen through its consent dialog and its later runs, checking which screen it
 * opens and what it records. The first test launches splash twice in one run: once to decline,
 * once to enter as a visitor. The second test stores consent first, then loops over three
 * platform-config answers, and finally tears one splash down while it is still waiting.
 */
package com.jz.tftj.ui

import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    @Test
    fun declineClosesTheAppAndVisitorGoesOnWithoutConsent() {
        val declined = launch(SplashActivity::class.java)
        latestDialog()!!.findViewById<android.view.View>(R.id.tv_dialog_permission_cancel).performClick()
        idleFor(4)
        assertTrue(declined.isFinishing)
        assertNull(shadowOf(declined).nextStartedActivity)

        val visitor = launch(SplashActivity::class.java)
        latestDialog()!!.findViewById<android.view.View>(R.id.tv_dialog_permission_visitor).performClick()
        idleFor(2)
        follow(visitor, MainActivity::class.java)
        assertFalse(LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG))
        // Without consent Main asks for no device config.
        awaitCall("api/app/privacy/list")
        // The count is taken only after the privacy list request has been seen, so Main's start-up
        // requests have had their chance to go out before zero is asserted.
        assertEquals(0, server.requests.count { it.path == "app/device/config" })
    }

    @Test
    fun laterRunsGoStraightToMainAndReviewModeFollowsPlatformConfig() {
        agree()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // Review mode holds only when the switch is on for this very version.
        for ((reviewVersion, reviewMode) in listOf("0.0.1" to false, version to true, null to false)) {
            server.reviewModeVersion = reviewVersion
            // Earlier rounds already made config requests, so counting before launch lets calls +
            // 1 wait for this round's request and not an older one.
            val calls = server.requests.count { it.path == "api/app/platform/config" }
            val splash = launch(SplashActivity::class.java)
            assertNull(latestDialog())
            awaitCall("api/app/platform/config", calls + 1)
            assertEquals(reviewMode, Constants.isReviewMode())
            idleFor(2)
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        }
        // Leaving during the wait, once the config is in, opens nothing.
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Each of the three loop rounds made one config request, so 4 is this splash's own
        // request.
        awaitCall("api/app/platform/config", 4)
        forgetLastStart()
        left.pause().stop().destroy()
        idleFor(2)
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }
}
