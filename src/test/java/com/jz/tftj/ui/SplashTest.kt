package com.jz.tftj.ui

import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.ui.splash.SplashActivity
import com.jz.tftj.widget.nav.NavView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashTest : AppTest() {

    @Test
    fun firstStartAsksConsentAndAllowingLeadsToMainWithTwoTabs() {
        val splash = launch(SplashActivity::class.java)
        val dialog = latestDialog()!!
        val allow = dialog.findViewById<android.view.View>(R.id.tv_dialog_permission_allow)
        assertFalse(allow.isEnabled)
        dialog.findViewById<android.view.View>(R.id.cb_dialog_permission).performClick()
        assertTrue(allow.isEnabled)
        allow.performClick()
        assertTrue(LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG))

        idleFor(4)
        val main = follow(splash, MainActivity::class.java)
        val tabs = main.findViewById<NavView>(R.id.tab_main)
        assertEquals(2, tabs.childCount)
        assertEquals(listOf("首页", "我的"), (0..1).flatMap { texts(tabs.getChildAt(it)) })
    }
}
