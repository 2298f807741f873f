/*
 * Checks small library and utility pieces by building them directly rather than through the app's
 * screens, then asserting on what each returns or draws. Work posted to the main thread is run
 * with AppTest's idle(), and results that arrive later, such as the nav tab's Lottie icon, are
 * polled with waitUntil. Objects made outside AppTest.launch are torn down by the test itself.
 * Drawing checks run under native graphics and record calls through a Canvas subclass that still
 * paints real pixels.
 */
package com.jz.tftj

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MainDispatcherFrameClock
import androidx.compose.ui.text.input.RunOrResumeFrameCallback
import androidx.constraintlayout.motion.widget.MotionController
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.DevModeDraw
import androidx.fragment.app.FragmentActivity
import app.collections.SlotBuffer
import app.stream.SequenceSupplier
import com.jz.core.utils.FileUtil
import com.jz.core.utils.GsonUtil
import com.jz.core.utils.NumberUtil
import com.jz.core.utils.launcher.BaseResultLauncher
import com.jz.tftj.model.H5WebPageTitleConfigBean
import com.jz.tftj.widget.nav.NavView
import com.jz.tftj.widget.nav.NavViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Spliterator
import java.util.stream.StreamSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class LibraryPartsTest : AppTest() {

    @Test
    fun numbersReadAsPlainDecimalsAndChineseNumerals() {
        // Trailing zeros go, and the point goes too when nothing is left after it ("0.00" gives
        // "0"); null gives an empty string, and text that is no number comes back unchanged.
        assertEquals(listOf("1.5", "100", "0", "", "免费"),
            listOf("1.500", "100", "0.00", null, "免费").map(NumberUtil::removeTrailingZeros))
        // Skipped places are bridged by one 零 (105, 1010, 10001), 15 reads 十五 without a leading 一,
        // and whole 万 or 亿 units close the word (120000 gives 十二万).
        assertEquals(listOf("零", "十五", "一百零五", "一千零一十", "一万零一", "十二万", "一亿", "一亿二千万"),
            listOf("0", "15", "105", "1010", "10001", "120000", "100000000", "120000000").map(NumberUtil::toNum))
    }

    @Test
    fun filesAndJsonLists() {
        val audio = FileUtil.getPrivateTempAudioPath(app)
        // The audio folder sits under the external files folder, which exists because AppTest adds
        // shared storage; the next assertion shows the call also creates it.
        assertEquals(File(app.getExternalFilesDir(""), "audio").absolutePath, audio)
        assertTrue(File(audio).isDirectory)
        val json = "[{\"title\":\"a\"},{\"title\":\"b\"}]"
        val list = GsonUtil.parseString2List<H5WebPageTitleConfigBean>(json, H5WebPageTitleConfigBean::class.java)
        assertEquals(listOf("a", "b"), list.map { it.title })
    }

    @Test
    fun resultLauncherHandsTheResultToTheLatestCallback() {
        // The launcher is built between create and start, because androidx accepts result
        // registrations only before the host is STARTED.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val host = controller.get()
        val launcher = BaseResultLauncher(host, ActivityResultContracts.StartActivityForResult())
        controller.start().resume()
        val got = mutableListOf<String>()
        // The second launch replaces this callback, so the single result reaches only the newer
        // one and got ends up holding just "v".
        launcher.launch(Intent(host, Activity::class.java)) { got += "first" }
        launcher.launch(Intent(host, Activity::class.java)) { r: ActivityResult -> got += r.data!!.getStringExtra("k")!! }
        val started = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("k", "v"))
        assertEquals(listOf("v"), got)
        // This controller was not made by AppTest.launch, so stopServer does not tear it down.
        controller.pause().stop().destroy()
    }

    @Test
    fun slotBuffersAndSequenceSupplier() {
        val ints = SlotBuffer(2, 1)
        // Pops start from the last value pushed; after 2, 5, 3 the test expects 3, 8, 5.
        ints.pushTriple(2, 5, 3)
        assertEquals(listOf(3, 8, 5), List(3) { ints.popInt() })
        listOf(3 to 1, 1 to 2, 1 to 1, 2 to 0).forEach { (x, y) -> ints.pushTriple(x, y, 0) }
        // Twelve ints are stored, so the last triple starts at 9, which size - 3 gives; triples
        // are ordered by their first value, then their second.
        ints.sortTriples(0, ints.size - 3)
        assertEquals(listOf(1, 1, 1, 2, 2, 0, 3, 1), (ints.data as IntArray).filterIndexed { i, _ -> i % 3 != 2 }.take(8))
        ints.pushQuad(7, 8, 9, 10)
        assertEquals(listOf(10, 9), List(2) { ints.popInt() })

        val pool = SlotBuffer(2, 2)
        listOf("a", "b", "c").forEach(pool::pushObject)
        // Only "a" and "b" of the three pushes are kept, they pop in reverse, and a pop from an
        // empty buffer gives null rather than throwing.
        assertEquals(listOf("b", "a", null), List(3) { pool.popObject() })
        assertThrows(IllegalArgumentException::class.java) { SlotBuffer(0, 2) }

        val v = SlotBuffer(3, 0).apply { (data as Array<Float>).apply { set(0, 1f); set(1, 2f); set(2, 3f) } }
        assertEquals(14f, v.dotProduct(v), 0f)

        val supplier = SequenceSupplier(sequenceOf(1, 2, 3))
        // Each get() hands out a fresh traversal, so a second stream still sees all three values.
        repeat(2) { assertEquals(listOf(1, 2, 3), StreamSupport.stream(supplier.get() as Spliterator<*>, false).toList()) }
    }

    @Test
    fun navViewTabsSelectionBadgesAndLottieIcon() {
        val host = launch(Activity::class.java)
        val nav = NavView(host).also { host.setContentView(it) }
        val (on, off) = List(2) { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888) }
        val beans = listOf(NavView.NavBean().apply { name = "首页" }, NavView.NavBean(on, off, "我的"))
        // A composition of 30 frames at 30 per second on a 24×24 canvas with no layers, just
        // enough to parse.
        beans[0].selectedLottieJson = """{"v":"5.5.7","fr":30,"ip":0,"op":30,"w":24,"h":24,"layers":[]}"""
        val picked = mutableListOf<Int>()
        nav.setCallBack { picked += it }
        nav.setNavDatas(beans, 1)
        idle()
        val items = List(2) { nav.getChildAt(it) as NavViewItem }
        assertEquals(listOf(false, true), items.map { it.selected })
        assertTrue(items[1].navLayout.floating)
        assertSame(on, (items[1].iconView.drawable as BitmapDrawable).bitmap)

        // A click only reports the tab's index to the callback; the selection changes when the
        // owner calls setCurTab.
        items[0].performClick()
        assertEquals(listOf(0), picked)
        assertTrue(items[1].selected) // the owner decides
        nav.setCurTab(0)
        assertEquals(listOf(true, false), items.map { it.selected })
        // Losing the selection starts the tab's layout animator and swaps in its unselected
        // bitmap.
        assertTrue(items[1].navLayout.animator.isStarted)
        assertSame(off, (items[1].iconView.drawable as BitmapDrawable).bitmap)
        // Tab 0 is now selected, and its composition is parsed off the main thread, so one idle()
        // is not enough.
        waitUntil("lottie icon") { items[0].iconView.composition != null }

        nav.setNumPoint(150, 1)
        assertEquals("99+", items[1].numPointView.text.toString())
        nav.setNumPoint(0, 1)
        nav.showRedPoint(true, 0)
        nav.showBot(1)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(items[1].numPointView, items[0].redPointView, items[1].botDot).map { it.visibility })
    }

    /** A real canvas that also notes the labels and lines drawn. */
    private class NotingCanvas : Canvas(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)) {
        val texts = mutableListOf<String>()
        val lines = mutableListOf<List<Float>>()
        /**
         * Each override notes the call and then passes it on, so the bitmap is still drawn.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text; super.drawText(text, x, y, paint) }
        override fun drawTextOnPath(text: String, path: Path, h: Float, v: Float, paint: Paint) { texts += text; super.drawTextOnPath(text, path, h, v, paint) }
        override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint) { lines += listOf(x0, y0, x1, y1); super.drawLine(x0, y0, x1, y1, paint) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun motionPathDebugDrawsItsGuidesAndLabels() {
        val layout = MotionLayout(app).apply { layout(0, 0, 1000, 500) }
        val motion = MotionController(View(app).apply { layout(0, 0, 200, 100) })
        val debug = DevModeDraw(layout).apply { path = Path(); pointCount = 1 }
        // pathPoints runs from (0,0) to end, the key's x and y go to controlPoints[2] and [3], and
        // pointTypes[0] is what the "as configured" mode reads.
        fun draw(mode: Int, end: Pair<Float, Float>, key: Pair<Float, Float>, type: Int = 1) = NotingCanvas().also {
            debug.pathPoints = floatArrayOf(0f, 0f, end.first, end.second)
            debug.pointTypes[0] = type
            key.toList().toFloatArray().copyInto(debug.controlPoints, 2)
            debug.drawPathDebug(it, mode, 3, motion)
        }
        // Perpendicular distance to the start-end line, as a fraction of its length.
        draw(2, 1000f to 0f, 500f to 300f).let {
            // The key (500,300) lies 300 from the line (0,0)-(1000,0) of length 1000, so the label
            // is 300/1000 = "0.3"; the second line drops from the key to its foot at (500,0).
            assertEquals(listOf("0.3"), it.texts)
            assertEquals(listOf(listOf(0f, 0f, 1000f, 0f), listOf(500f, 300f, 500f, 0f)), it.lines)
        }
        // Cartesian: the box's two sides and the fractions of both spans.
        draw(3, 1000f to 500f, 500f to 200f).let {
            assertEquals(listOf("0.5", "0.6"), it.texts)
            assertEquals(listOf(0f, 500f, 1000f, 500f), it.lines[0])
        }
        // Screen: the view's centre within the layout's free space; "as configured" picks it per key.
        assertEquals(listOf("0.5", "0.5"), draw(6, 1000f to 500f, 500f to 250f).texts)
        // The key (500,250) is the centre of the 1000×500 layout, so both fractions read 0.5; with
        // type 2 mode 4 labels it as mode 6 does.
        assertEquals(listOf("0.5", "0.5"), draw(4, 1000f to 500f, 500f to 250f, type = 2).texts)
    }

    @Test
    fun composeFrameClockAndFrameCallback() {
        // The clock is its own context element under MonotonicFrameClock.Key, so adding it to an
        // empty context and looking up that key returns the same instance.
        assertSame(MainDispatcherFrameClock.INSTANCE, (EmptyCoroutineContext + MainDispatcherFrameClock.INSTANCE)[MonotonicFrameClock.Key])
        // Called reflectively: the compiler cannot resolve this Java form of a suspend call.
        val withFrameNanos = MainDispatcherFrameClock::class.java.getMethod("withFrameNanos", Function1::class.java, Continuation::class.java)
        val onFrame: (Long) -> Long = { it }
        var frameTime = 0L
        // Unconfined runs the body at once on the test thread; the raw continuation goes to the
        // Java form, which suspends until a frame, so frameTime stays 0 until idle() delivers one.
        CoroutineScope(Dispatchers.Unconfined).launch {
            frameTime = suspendCoroutineUninterceptedOrReturn { c -> withFrameNanos.invoke(MainDispatcherFrameClock.INSTANCE, onFrame, c) }
        }
        assertEquals(0L, frameTime)
        idle()
        assertTrue(frameTime > 0)

        var ran = false
        RunOrResumeFrameCallback(Runnable { ran = true }, 0).doFrame(1L)
        var resumed = 0L
        // Dispatchers.Main runs on the main looper, so this body starts only inside idle();
        // doFrame then resumes the continuation with the 42 it was given.
        CoroutineScope(Dispatchers.Main).launch { resumed = suspendCancellableCoroutine { RunOrResumeFrameCallback(it, 2).doFrame(42L) } }
        idle()
        assertTrue(ran)
        assertEquals(42L, resumed)
    }
}
