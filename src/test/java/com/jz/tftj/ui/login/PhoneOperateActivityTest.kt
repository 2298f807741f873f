/*
 * Tests the phone screen in its login and bind modes against the server: the SMS countdown, the
 * wrong-code lock-out, cancelled accounts, going on to WeChat binding, and binding a phone to a
 * WeChat-only account or choosing the account that already owns it. The private extensions type
 * into the screen's fields and press its buttons, and sendCode reads the code back from the
 * server's inbox. Each test therefore sends, submits, and then checks the next screen, toast or
 * dialog. One test swaps RxJava's computation scheduler for a TestScheduler, and an @After hook
 * puts the default back.
 */
package com.jz.tftj.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.ui.login.bind.BindWechatActivity
import com.jz.tftj.ui.login.phone.PhoneOperateActivity
import com.jz.tftj.ui.main.MainActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class PhoneOperateActivityTest : AppTest() {

    @After
    fun realClock() = RxJavaPlugins.setComputationSchedulerHandler(null)

    @Test
    fun smsCountdownThenLoginByPhoneAndCode() {
        val clock = TestScheduler()
        // Every computation scheduler request now gets this clock, so the countdown moves only
        // when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val screen = open(PhoneOperateActivity.LOGIN)
        val send = screen.findViewById<TextView>(R.id.tv_bind_tel_send_msg)
        val code = screen.sendCode("13800000021")
        // triggerActions runs what is due at virtual time zero, the first tick showing 60s.
        // Fifty-nine more seconds bring the label to 1s, and the sixtieth ends the countdown and
        // re-enables the button.
        clock.triggerActions()
        idle()
        assertFalse(send.isEnabled)
        assertEquals("重新发送(60s)", send.text.toString())
        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        idle()
        assertEquals("重新发送(1s)", send.text.toString())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        assertTrue(send.isEnabled)
        assertEquals("重新发送", send.text.toString())

        screen.submit(code)
        assertEquals(MainActivity::class.java.name, started(screen).component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        val token = LocalRemark.getRemark(LocalRemark.KEY_TOKEN)!!
        waitUntil("user info asked with the stored token") {
            server.requests.any { it.path == "api/user/info" && it.headers["token"] == token }
        }
        assertFalse(LocalRemark.getRemark(LocalRemark.KEY_REFRESH_TOKEN).isNullOrEmpty())
    }

    @Test
    fun badInputIsToldAndFiveWrongCodesLockThePhone() {
        val screen = open(PhoneOperateActivity.LOGIN)
        val send = screen.findViewById<TextView>(R.id.tv_bind_tel_send_msg)
        // With no phone typed, sending fails with a toast, and the button stays enabled with its
        // plain label.
        send.performClick()
        waitUntil("send failure") { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        assertTrue(send.isEnabled)
        assertEquals("重新发送", send.text.toString())

        screen.findViewById<EditText>(R.id.edt_bind_tel_tel).setText("13800000022")
        // Analytics is initialised so that the failed logins below are tracked. The list is
        // cleared so that the counts start at zero.
        SdkInitHelper.initSensorsAnalytics(app)
        val events = SensorsDataAPI.sharedInstance().trackedEvents.apply { clear() }
        for (attempt in 1..4) {
            // The first attempt submits an empty code and the next three a wrong one. Each still
            // reaches the server, gets the same toast, adds one app_login event with login_state
            // 0, and opens no dialog.
            screen.submit(if (attempt == 1) "" else "000000")
            awaitCall("api/user/login/phone", attempt)
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
            assertEquals(attempt, events.count { it.name == "app_login" && it.properties["login_state"] == 0 })
            assertNull(latestDialog())
        }
        // This is the fifth failed submit in a row, counting the empty one. It brings the lock-out
        // tip dialog instead of a toast, and stores no token.
        screen.submit("000000")
        waitUntil("lock-out tip") { latestDialog()?.findViewById<View>(R.id.tv_tips_dialog_msg) != null }
        assertTrue(texts(latestDialog()!!.window!!.decorView).any { it.startsWith("您已连续5次输错验证码") })
        assertTrue(LocalRemark.getRemark(LocalRemark.KEY_TOKEN).isNullOrEmpty())
    }

    @Test
    fun cancelledAccountShowsTheCancelledDialog() {
        // The account is built with phone and WeChat and then cancelled, so the phone login below
        // meets a cancelled account.
        phoneAccountWithWechat("13800000023", "wx_cancelled")
        server.cancelAccount("13800000023")
        val screen = open(PhoneOperateActivity.LOGIN)
        screen.submit(screen.sendCode("13800000023"))
        waitUntil("cancelled dialog") { latestDialog()?.findViewById<View>(R.id.tv_dialog_tips_msg) != null }
        assertTrue(texts(latestDialog()!!.window!!.decorView).any { it.startsWith("该账号已注销") })
        assertFalse(screen.isFinishing)
    }

    @Test
    fun phoneLoginWithoutUserIdGoesToBindWechatWhichMayBeSkippedWhenAllowed() {
        Constants.setReviewMode(false)
        val screen = open(PhoneOperateActivity.LOGIN)
        screen.submit(screen.sendCode("13800000024"))
        // This phone login goes to the bind-WeChat screen instead of Main, with no dialog in
        // between. Its intent is kept to launch two bind screens below.
        val bindIntent = started(screen)
        assertEquals(BindWechatActivity::class.java.name, bindIntent.component!!.className)
        assertNull(latestDialog())

        // The server's noBindOpen decides the skip link: 0 keeps it hidden and 1 shows it. Both
        // bind screens start from the same captured intent.
        server.noBindOpen = 0
        val noSkip = launch(BindWechatActivity::class.java, bindIntent).findViewById<View>(R.id.tv_bind_wechat_no)
        waitUntil("skip hidden") { !noSkip.isShown }

        server.noBindOpen = 1
        val bind = launch(BindWechatActivity::class.java, bindIntent)
        val skip = bind.findViewById<View>(R.id.tv_bind_wechat_no)
        waitUntil("skip shown") { skip.isShown }
        skip.performClick()
        assertEquals(MainActivity::class.java.name, started(bind).component!!.className)
        // Skipping stores the key passed as info as the token, just as binding WeChat does in the
        // login tests.
        assertEquals(bindIntent.getStringExtra("info"), LocalRemark.getRemark(LocalRemark.KEY_TOKEN))
    }

    @Test
    fun bindPhoneWithTheTokenOfAWechatLoginWithoutPhone() {
        val key = wechatAccountWithoutPhone("wx_nophone")
        val screen = open(PhoneOperateActivity.BIND, key)
        // A bind answered without a body binds as well.
        server.answerWithoutDataNext("api/user/phone/bind")
        screen.submit(screen.sendCode("13800000025"))
        assertEquals(MainActivity::class.java.name, started(screen).component!!.className)
        // Binding keeps the WeChat login's key as the token. The user info fetched afterwards
        // shows the new phone.
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast())
        assertEquals(key, LocalRemark.getRemark(LocalRemark.KEY_TOKEN))
        waitUntil("user info") { LocalBeanInfo.userMainInfo?.user_info?.phone == "13800000025" }
        assertEquals("13800000025", server.users.single { it.openid == "wx_nophone" }.phone)
    }

    @Test
    fun phoneWithAWechatAccountOffersItAndTheChoiceLogsIn() {
        phoneAccountWithWechat("13800000026", "wx_owner")
        // The phone already belongs to a phone-and-WeChat account, and a second, WeChat-only
        // account tries to bind it. The screen then offers the owning account instead.
        val key = wechatAccountWithoutPhone("wx_second")
        val screen = open(PhoneOperateActivity.BIND, key)
        screen.submit(screen.sendCode("13800000026"))
        waitUntil("account choice") { latestDialog()?.findViewById<View>(R.id.wechat_info_rv) != null }
        val claim = latestDialog()!!
        assertTrue(texts(claim.window!!.decorView).contains("微信wx_owner"))
        val confirm = claim.findViewById<View>(R.id.confirm_account_tv)
        // Confirm stays disabled until an account in the list is picked.
        assertFalse(confirm.isEnabled)
        claim.findViewById<RecyclerView>(R.id.wechat_info_rv).getChildAt(0).performClick()
        confirm.performClick()

        assertEquals(MainActivity::class.java.name, started(screen).component!!.className)
        val token = LocalRemark.getRemark(LocalRemark.KEY_TOKEN)!!
        // Choosing the owner logs into that account, so the token differs from the WeChat-only
        // key, and the second account still has no phone.
        assertNotEquals(key, token)
        waitUntil("user info asked with the stored token") {
            server.requests.any { it.path == "api/user/info" && it.headers["token"] == token }
        }
        assertEquals("微信wx_owner", LocalBeanInfo.userMainInfo!!.user_info.nickname)
        assertNull(server.users.single { it.openid == "wx_second" }.phone)
    }

    /** The phone screen as the login screen starts it. */
    private fun open(type: Int, token: String = "") = launch(
        PhoneOperateActivity::class.java,
        Intent().putExtra("phone_type", type).putExtra("isgotoMain", true).putExtra("token", token)
    )

    /** Types [phone], asks for a code and hands over the code the SMS brings. */
    private fun PhoneOperateActivity.sendCode(phone: String): String {
        findViewById<EditText>(R.id.edt_bind_tel_tel).setText(phone)
        findViewById<View>(R.id.tv_bind_tel_send_msg).performClick()
        // Waiting for the sent toast makes sure the server holds the code before its inbox is
        // read. A missing code fails on the !!.
        waitUntil("SMS sent") { ShadowToast.getTextOfLatestToast() == "验证码已发送，请查收" }
        return server.smsInbox(phone)!!
    }

    private fun PhoneOperateActivity.submit(code: String) {
        // Nothing is awaited here; each caller waits for the outcome it expects.
        findViewById<EditText>(R.id.edt_bind_tel_auth_code).setText(code)
        findViewById<View>(R.id.tv_bind_tel_submit).performClick()
    }

    /**
     * Logs into WeChat without a security_key, which leaves a WeChat-only account, and returns its
     * key for the bind-mode screen.
     */
    private fun wechatAccountWithoutPhone(openid: String): String = Http.httpUserService.loginByWechat(
        hashMapOf("code" to server.issueWechatCode(openid, "微信$openid"))
    ).blockingFirst().data!!.security_key
}
