/*
 * Robolectric tests of the Mine tab in MainActivity. Each test first sets up consent, login and
 * fake-server data, then opens the tab through openMine. It then checks the header, the
 * function-list rows and the screens or web links those rows start. openMine has to run right
 * after launch: it waits for the config and user-info requests so the fragment has loaded, and it
 * empties the started-activity queue so later nextStartedActivity reads see only starts caused by
 * the test's own taps. isDefaultAvatar tells the placeholder avatar apart from a loaded image.
 */
package com.jz.tftj.ui.main

import android.widget.ImageView
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.ui.main.mine.MineFragment
import com.jz.tftj.ui.main.mine.about.AboutActivity
import com.jz.tftj.ui.main.mine.order.OrderActivity
import com.jz.tftj.ui.main.mine.profile.UserProfileActivity
import com.jz.tftj.ui.main.mine.service.ServiceActivity
import com.jz.tftj.ui.setting.SettingActivity
import com.jz.tftj.ui.web.CommonH5Activity
import com.jz.tftj.widget.nav.NavView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class MineFragmentTest : AppTest() {


    @Test
    fun mineShowsUserHeaderCaseNumberAndOpensProfileAndFunctionScreens() {
        agree()
        login()
        val main = launch(MainActivity::class.java)
        val mine = openMine(main)
        awaitCall("api/app/caseNumber")
        assertEquals("用户0001", mine.binding.tvMineNickname.text.toString())
        // The header images arrive after the text is bound, so this polls until the avatar is no
        // longer the placeholder and the poster has a drawable, instead of asserting once.
        waitUntil("header images") { !isDefaultAvatar(mine.binding.ivMineAvatar) && mine.binding.ivMineCoursePoster.drawable != null }
        assertEquals("备案号：测ICP备00000001号", mine.binding.tvMineCaseNumber.text.toString())

        mine.binding.tvMineCaseNumber.performClick()
        // nextStartedActivity removes and returns the latest start, so each tap is checked against
        // its own intent and its "url" extra.
        assertEquals(server.baseUrl + "/page/case_number", shadowOf(main).nextStartedActivity.getStringExtra("url"))
        // Advances the clock before the next tap, as these tests do before each repeated tap on
        // the same screen.
        idleFor(1)
        mine.binding.ivMineCoursePoster.performClick()
        assertEquals(server.baseUrl + "/page/course", shadowOf(main).nextStartedActivity.getStringExtra("url"))

        mine.binding.tvMineUserId.performClick()
        val profile = follow(main, UserProfileActivity::class.java)
        assertTrue(texts(profile.window.decorView).contains("用户0001"))
        waitUntil("profile avatar") { !isDefaultAvatar(profile.findViewById(R.id.iv_user_profile_avatar)) }

        // Positions 0 to 3 of rvMineFunction must be Order, Service, Setting and About in this
        // order, so reordering the function list breaks this loop.
        val screens = listOf(OrderActivity::class.java, ServiceActivity::class.java, SettingActivity::class.java, AboutActivity::class.java)
        screens.forEachIndexed { position, cls ->
            item(mine.binding.rvMineFunction, position).performClick()
            // The safe calls turn a tap that started nothing into a null-versus-name mismatch
            // rather than a NullPointerException.
            assertEquals(cls.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun ordersListNamePriceAndTimeOrTheEmptyView() {
        agree()
        // Only 13800000001 gets an order, so the second login as 13800000002 later sees an empty
        // list.
        server.addOrder("13800000001", "入门体验课", "9.90", 1_700_000_000)
        login("13800000001")
        val main = launch(MainActivity::class.java)
        val mine = openMine(main)
        item(mine.binding.rvMineFunction, 0).performClick()
        val orders = follow(main, OrderActivity::class.java)
        awaitCall("app/order/list")
        // The expected time is formatted in the system default zone with the screen's pattern, so
        // the assertion holds whatever zone the test machine uses.
        val time = Instant.ofEpochSecond(1_700_000_000).atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        val row = texts(item(orders.findViewById(R.id.rv_order), 0))
        // The price label and the amount are separate TextViews, so the row yields four texts in
        // view order.
        assertEquals(listOf("入门体验课", "购买时间：$time", "实付：¥", "9.90"), row)
        assertFalse(texts(orders.window.decorView).contains("暂无数据"))

        login("13800000002")
        val empty = launch(OrderActivity::class.java)
        // By now this is the second order-list request, this time made by the directly launched
        // screen for the user with no orders.
        awaitCall("app/order/list", 2)
        assertTrue(texts(empty.window.decorView).contains("暂无数据"))
    }

    @Test
    fun guestSeesDefaultHeaderAndVisitorProfileServiceAndAboutOpen() {
        agree()
        val main = launch(MainActivity::class.java)
        val mine = openMine(main)
        assertTrue(isDefaultAvatar(mine.binding.ivMineAvatar))
        // A guest has no nickname, so the field stays empty.
        assertEquals("", mine.binding.tvMineNickname.text.toString())

        mine.binding.tvMineUserId.performClick()
        val profile = follow(main, UserProfileActivity::class.java)
        assertTrue(texts(profile.window.decorView).contains("游客"))

        item(mine.binding.rvMineFunction, 1).performClick()
        val service = follow(main, ServiceActivity::class.java)
        assertEquals(listOf("客服中心"), texts(service.window.decorView))

        item(mine.binding.rvMineFunction, 3).performClick()
        val about = follow(main, AboutActivity::class.java)
        // The expected version comes from the package info, so the test follows whatever
        // versionName the build sets.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals("v$version", about.findViewById<android.widget.TextView>(R.id.tv_about_version).text.toString())
    }

    /** Switches to the Mine tab by its tab item and waits for its user info; drops what Main started. */
    private fun openMine(main: MainActivity): MineFragment {
        awaitCall("app/device/config")
        main.findViewById<NavView>(R.id.tab_main).getChildAt(1).performClick()
        awaitCall("app/user/info")
        // Each read removes one start, so the loop body is empty and it ends once the queue is
        // drained.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // single() fails if the tab switch produced no MineFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun isDefaultAvatar(view: ImageView) =
        view.drawable?.constantState == view.context.getDrawable(R.mipmap.icon_def_avatar)!!.constantState
}
