/*
 * Checks Main's home tab: loaded sections and where their taps lead, an error page whose retry
 * reloads behind a skeleton, and guest taps that go to login. The tests find the single
 * HomeFragment in Main's fragment manager and read its binding. stateView treats any sibling of
 * the scroll view as the overlay. drain empties Main's start queue so that each later tap reads
 * only its own start.
 */
package com.jz.tftj.ui.main

import android.view.View
import android.view.ViewGroup
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.Constants
import com.jz.tftj.ui.login.LoginActivity
import com.jz.tftj.ui.main.home.HomeFragment
import com.jz.tftj.ui.web.CommonH5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeFragmentTest : AppTest() {

    @Before
    fun reset() {
        // The play parameters live on Constants and survive between tests, so they are cleared
        // first. Otherwise one test's tap could satisfy another's assertions.
        Constants.h5VideoPlayParamBean = null
        forgetLastStart()
    }

    @Test
    fun homeLoadsSectionsAndTapsOpenTheirPages() {
        agree()
        login()
        val main = launch(MainActivity::class.java)
        awaitCall("app/home")
        val home = home(main)
        assertNull(stateView(home))
        assertEquals(View.VISIBLE, home.binding.clMyCourse.visibility)
        assertEquals(View.VISIBLE, home.binding.clMoreCourse.visibility)
        assertEquals(4, home.binding.rlvKnowledge.adapter!!.itemCount)
        assertEquals(4, home.binding.rlvMoreCourse.adapter!!.itemCount)
        waitUntil("images") { home.binding.ivMyCourse.drawable != null && home.binding.ivTeacherIntroduce.drawable != null }
        // Screens started while loading are drained so the first tap's start is the next one read.
        drain(main)

        // My course (not bought) opens its web page.
        home.binding.ivMyCourse.performClick()
        assertEquals(server.baseUrl + "/page/course", startedUrl(main, CommonH5Activity::class.java))

        // A knowledge item opens its page with the play parameters saved.
        idleFor(1)
        item(home.binding.rlvKnowledge, 1).performClick()
        assertEquals(server.baseUrl + "/page/knowledge2", startedUrl(main, CommonH5Activity::class.java))
        val play = Constants.h5VideoPlayParamBean!!
        assertEquals("知识干货", play.scene_name)
        assertEquals(2, play.business_value)
        // The saved parameters come from the tapped knowledge item; the first tap opened only a
        // page.
        assertEquals(1, play.template_id)

        // More courses: the first opens a web page, the second the mini program prompt.
        idleFor(1)
        item(home.binding.rlvMoreCourse, 0).performClick()
        assertEquals(server.baseUrl + "/page/course1", startedUrl(main, CommonH5Activity::class.java))
        item(home.binding.rlvMoreCourse, 1).performClick()
        idle()
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("即将打开“微信”小程序，是否继续？"))
    }

    @Test
    fun failedLoadShowsErrorPageWhoseRetryReloadsBehindTheSkeleton() {
        agree()
        // Only the first home call fails. The retry's call succeeds, hence the later wait for a
        // second call.
        server.failNext("app/home", 1)
        val main = launch(MainActivity::class.java)
        awaitCall("app/home")
        val home = home(main)
        val error = stateView(home)!!
        // While the error or skeleton page is up, the home content is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.binding.nsvHome.visibility)
        assertEquals("服务异常(code:500):服务异常，请稍后重试", texts(error).first())

        error.findViewById<View>(R.id.btn_error_retry).performClick()
        val skeleton = stateView(home)!!
        // The skeleton is told apart from the error page by having no retry button.
        assertNull(skeleton.findViewById(R.id.btn_error_retry))
        assertEquals(View.INVISIBLE, home.binding.nsvHome.visibility)

        awaitCall("app/home", 2)
        assertNull(stateView(home))
        assertEquals(View.VISIBLE, home.binding.nsvHome.visibility)
        assertEquals(4, home.binding.rlvKnowledge.adapter!!.itemCount)
    }

    @Test
    fun loggedOutTapsOpenLoginInstead() {
        agree()
        val main = launch(MainActivity::class.java)
        awaitCall("app/home")
        // Waiting for device config as well lets Main start any screen of its own before drain
        // discards it.
        awaitCall("app/device/config")
        val home = home(main)
        drain(main)

        for (tap in listOf<() -> View>(
            { home.binding.ivMyCourse },
            { item(home.binding.rlvKnowledge, 0) },
            { item(home.binding.rlvMoreCourse, 0) },
        )) {
            tap().performClick()
            idle()
            // nextStartedActivity consumes the start, so each round sees only its own tap's
            // screen.
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        // None of the guest taps saved play parameters.
        assertNull(Constants.h5VideoPlayParamBean)
    }

    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** The skeleton or error page shown over the home content, if any. */
    private fun stateView(home: HomeFragment): View? {
        val container = home.binding.nsvHome.parent as ViewGroup
        // The scroll view's parent holds it plus any overlay. singleOrNull gives null both when
        // there is no overlay and when there is more than one.
        return (0 until container.childCount).map { container.getChildAt(it) }.singleOrNull { it !== home.binding.nsvHome }
    }

    private fun startedUrl(main: MainActivity, cls: Class<*>): String? {
        val next = shadowOf(main).nextStartedActivity ?: throw AssertionError("nothing started")
        assertEquals(cls.name, next.component?.className)
        return next.getStringExtra("url")
    }

    private fun drain(main: MainActivity) {
        // Keeps reading nextStartedActivity until it returns null, which empties the queue.
        while (shadowOf(main).nextStartedActivity != null) Unit
    }
}
