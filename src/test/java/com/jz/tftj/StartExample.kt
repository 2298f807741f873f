/*
 * Drives the app from its first screen for at most four hops, each time starting the activity the
 * current one asked for. Between hops it moves the looper clock and also sleeps, so timed steps
 * and answers from other threads both land. Any showing dialog is drawn centred into the same
 * screenshot.
 */
package com.jz.tftj

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.jz.tftj.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start example (README): launches the app from its launcher activity against the stand-in
 * backend, agrees to the consent dialog, follows each screen the app opens, and writes a
 * screenshot of each to target/screens/ while printing its visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample : AppTest() {

    private val dir = File("target/screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        // The package's launcher intent, so the first screen starts as a tap on the home icon
        // would start it.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch(SplashActivity::class.java, launcher)
        screen(activity)
        latestDialog()?.let { consent ->
            consent.findViewById<View>(R.id.cb_dialog_permission).performClick()
            consent.findViewById<View>(R.id.tv_dialog_permission_allow).performClick()
        }
        repeat(4) {
            // Looper time for timed steps, real time for answers from other threads, then idle()
            // to deliver them.
            idleFor(4)
            Thread.sleep(500)
            idle()
            // No further screen ends the test early.
            val next: Intent = shadowOf(activity).nextStartedActivity ?: return
            @Suppress("UNCHECKED_CAST")
            activity = launch(Class.forName(next.component!!.className) as Class<Activity>, next)
            Thread.sleep(1000)
            idleFor(1)
            screen(activity)
        }
    }

    private fun screen(activity: Activity) {
        val root = activity.window.decorView
        // A window not yet laid out has size 0, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val dialog = latestDialog()?.window?.decorView
        dialog?.let {
            canvas.translate(((root.width - it.width) / 2).toFloat(), ((root.height - it.height) / 2).toFloat())
            it.draw(canvas)
        }
        // For example "01-SplashActivity.png"; the counter keeps files in visit order.
        val name = "%02d-%s.png".format(++shot, activity.javaClass.simpleName)
        File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name")
        println("   " + (texts(root) + (dialog?.let { texts(it) } ?: emptyList())).joinToString(" | "))
    }
}
