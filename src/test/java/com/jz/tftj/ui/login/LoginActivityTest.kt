/*
 * Exercises the login screen's one-key, WeChat and phone entry points against the server, checking
 * stored tokens, activity results, bus events and the next screen started. Each test prepares
 * carrier auth or an installed WeChat, then gets past the agreement either by ticking the checkbox
 * or through the tips dialog. The extension helpers at the end replay WeChat's authorisation reply
 * into WXEntryActivity and build accounts directly through the HTTP services. The phone-screen
 * tests in the same package reuse them.
 */
package com.jz.tftj.ui.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.jz.tftj.AppTest
import com.jz.tftj.R
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.ui.login.bind.BindWechatActivity
import com.jz.tftj.ui.login.phone.PhoneOperateActivity
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.wxapi.WXEntryActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {

    /**
     * Holds the tags received by the recordEvents subscription, in arrival order. Only the one-key
     * test fills and checks it.
     */
    private val events = mutableListOf<MessageTAG>()

    /**
     * Runs after every test, so a subscription made by recordEvents does not outlive its test on
     * the shared default bus.
     */
    @After
    fun unsubscribe() = RxBus.getDefault().unregister(this)

    @Test
    fun oneKeyLoginAfterTheAgreementTipsStoresTokensAndOpensMain() {
        agree()
        SdkInitHelper.initAliPhoneNumberAuth(app) // as a start with consent does
        PhoneNumberAuthHelper.simulateAvailable(server.issueCarrierToken("13800000011"))
        recordEvents()
        val login = launch(LoginActivity::class.java)
        val box = login.findViewById<CheckBox>(R.id.cb_login_agreement)

        login.findViewById<View>(R.id.tv_login_one_key).performClick()
        // The first tap, with the box unchecked, brings up the agreement tips. Cancelling must
        // leave the box unticked and send no one-click request. Confirming on the second tap both
        // ticks the box and goes on to log in.
        latestDialog()!!.findViewById<View>(R.id.iv_dialog_login_agreement_tips_cancel).performClick()
        assertFalse(box.isChecked)
        assertTrue(server.requests.none { it.path.endsWith("login/oneClick") })

        login.findViewById<View>(R.id.tv_login_one_key).performClick()
        latestDialog()!!.findViewById<View>(R.id.btn_dialog_login_agreement_tips_confirm).performClick()
        assertTrue(box.isChecked)
        // started waits for the next intent and consumes it, so later reads on this activity see
        // only newer starts.
        assertEquals(MainActivity::class.java.name, started(login).component!!.className)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The token is read back from storage and must be the one the user-info request carries.
        // This shows that Main fetches with what the login stored.
        val token = LocalRemark.getRemark(LocalRemark.KEY_TOKEN)!!
        waitUntil("user info asked with the stored token") {
            server.requests.any { it.path == "api/user/info" && it.headers["token"] == token }
        }
        assertFalse(LocalRemark.getRemark(LocalRemark.KEY_REFRESH_TOKEN).isNullOrEmpty())
        // The list holding just LOGIN means the whole flow, the cancelled tap included, posted a
        // single event.
        assertEquals(listOf(MessageTAG.LOGIN), events)

        // A caller that only wants the result gets RESULT_OK and no main page.
        PhoneNumberAuthHelper.simulateAvailable(server.issueCarrierToken("13800000011"))
        val forResult = launch(LoginActivity::class.java, Intent().putExtra("isgotoMain", false))
        // Here the box is ticked directly, so no tips dialog comes between the tap and the login.
        forResult.findViewById<View>(R.id.cb_login_agreement).performClick()
        forResult.findViewById<View>(R.id.tv_login_one_key).performClick()
        // With isgotoMain false no screen is started, so the wait is on finishing rather than on
        // an intent.
        waitUntil("login") { forResult.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(forResult).resultCode)
        assertNull(shadowOf(forResult).nextStartedActivity)
    }

    @Test
    fun oneKeyAccountWithoutUserIdAuthorisesWechatOnTheBindScreen() {
        Constants.setReviewMode(false)
        agree()
        SdkInitHelper.initAliPhoneNumberAuth(app)
        PhoneNumberAuthHelper.simulateAvailable(server.issueCarrierToken("13800000012"))
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.cb_login_agreement).performClick()
        login.findViewById<View>(R.id.tv_login_one_key).performClick()
        val next = started(login)
        // The login hands its key to the bind screen as the info extra instead of storing it. The
        // stored token stays empty here and equals this key only once WeChat is bound.
        val key = next.getStringExtra("info")!!
        assertTrue(LocalRemark.getRemark(LocalRemark.KEY_TOKEN).isNullOrEmpty())

        // Robolectric records started activities but does not start them, so the bind screen is
        // launched by hand from the captured intent.
        val bind = launch(BindWechatActivity::class.java, next)
        installWechat()
        bind.findViewById<View>(R.id.tv_bind_wechat_submit).performClick()
        // A cancelled authorisation must show a toast carrying error code -2 and open no dialog.
        wechatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("-2"))
        assertNull(latestDialog())

        bind.findViewById<View>(R.id.tv_bind_wechat_submit).performClick()
        wechatAnswers(server.issueWechatCode("wx_bind", "微信绑定"))
        assertEquals(MainActivity::class.java.name, started(bind).component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        assertEquals(key, LocalRemark.getRemark(LocalRemark.KEY_TOKEN))
        // The server's user on that phone now holds the WeChat openid, so the binding reached the
        // backend.
        assertEquals("wx_bind", server.users.single { it.phone == "13800000012" }.openid)
    }

    @Test
    fun wechatLoginAsksForWechatAndAnAccountWithoutPhoneGoesOnToBindPhone() {
        agree()
        val login = launch(LoginActivity::class.java, Intent().putExtra("isgotoMain", false))
        login.findViewById<View>(R.id.cb_login_agreement).performClick()
        val wechat = login.findViewById<View>(R.id.cv_login_goto_wxlogin)
        wechat.performClick()
        // Before installWechat the package is absent, so the tap gives only this toast.
        assertEquals("请先安装微信!", ShadowToast.getTextOfLatestToast())

        installWechat()
        wechat.performClick()
        wechatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("微信授权失败(errorCode:-2)", ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())

        wechat.performClick()
        // A new WeChat user has no phone, so login stops at the bind-phone screen. It forwards
        // isgotoMain false and passes its token in the intent rather than storing it.
        wechatAnswers(server.issueWechatCode("wx_new", "微信用户"))
        val next = started(login)
        assertEquals(PhoneOperateActivity::class.java.name, next.component!!.className)
        assertEquals(PhoneOperateActivity.BIND, next.getIntExtra("phone_type", -1))
        assertFalse(next.getBooleanExtra("isgotoMain", true))
        assertFalse(next.getStringExtra("token").isNullOrEmpty())
        // single() also proves that the WeChat login created exactly one account on the server.
        assertEquals("wx_new", server.users.single().openid)
        assertTrue(LocalRemark.getRemark(LocalRemark.KEY_TOKEN).isNullOrEmpty())
    }

    @Test
    fun cancelledWechatAccountShowsTheCancelledDialog() {
        agree()
        // The account is built over HTTP with both phone and WeChat, then cancelled on the server,
        // so the WeChat login below meets a cancelled account.
        phoneAccountWithWechat("13800000013", "wx_gone")
        server.cancelAccount("13800000013")
        installWechat()
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.cb_login_agreement).performClick()
        login.findViewById<View>(R.id.cv_login_goto_wxlogin).performClick()
        wechatAnswers(server.issueWechatCode("wx_gone", "已注销"))
        // The dialog is found by its message view, and its text is then matched among all texts in
        // the dialog window.
        waitUntil("cancelled dialog") { latestDialog()?.findViewById<View>(R.id.tv_dialog_tips_msg) != null }
        assertTrue(texts(latestDialog()!!.window!!.decorView).any { it.startsWith("该账号已注销") })
        assertFalse(login.isFinishing)
        assertTrue(LocalRemark.getRemark(LocalRemark.KEY_TOKEN).isNullOrEmpty())
    }

    @Test
    fun withoutConsentAskFirstThenPhoneLoginAfterTheTipsAndLookAround() {
        val login = launch(LoginActivity::class.java)
        // Without consent the one-key entry is hidden, and the first tap on phone login asks for
        // consent before anything else.
        assertFalse(login.findViewById<View>(R.id.tv_login_one_key).isShown)
        val phone = login.findViewById<View>(R.id.login_phone_tv)
        phone.performClick()
        val consent = latestDialog()!!
        // Allow is pressed after ticking the checkbox. Consent is stored, but this tap opens no
        // screen, so a second tap is needed.
        consent.findViewById<View>(R.id.cb_dialog_permission).performClick()
        consent.findViewById<View>(R.id.tv_dialog_permission_allow).performClick()
        assertTrue(LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG))
        assertNull(shadowOf(login).nextStartedActivity)

        phone.performClick()
        latestDialog()!!.findViewById<View>(R.id.btn_dialog_login_agreement_tips_confirm).performClick()
        assertTrue(login.findViewById<CheckBox>(R.id.cb_login_agreement).isChecked)
        // Phone login is started for a result, so its intent is read from the for-result record
        // rather than nextStartedActivity.
        val next = shadowOf(login).nextStartedActivityForResult
        assertEquals(PhoneOperateActivity::class.java.name, next.intent.component!!.className)
        assertEquals(PhoneOperateActivity.LOGIN, next.intent.getIntExtra("phone_type", -1))

        // Looking around as a guest opens Main and finishes the login screen with RESULT_CANCELED.
        login.findViewById<TextView>(R.id.tv_login_goto_main).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).resultCode)
        // The running Main comes back, not a second one whose routing would open login again.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).launchMode)
    }

    /**
     * Subscribes this test object on the default bus. The unsubscribe hook removes it after the
     * test.
     */
    private fun recordEvents() = RxBus.getDefault().subscribe(this, object : RxBus.Callback<MessageEvent>() {
        override fun onEvent(t: MessageEvent) {
            events += t.tag
        }
    })
}

/** Waits for [from] to start a screen and hands its intent over. */
internal fun AppTest.started(from: Activity): Intent {
    // Polling with peek leaves the intent queued and the following read takes it, so each call
    // consumes exactly one start.
    waitUntil("a started screen") { shadowOf(from).peekNextStartedActivity() != null }
    return shadowOf(from).nextStartedActivity
}

/** An account made on [phone] by SMS login, then bound to the WeChat account [openid]. */
internal fun AppTest.phoneAccountWithWechat(phone: String, openid: String) {
    // The SMS is sent first so that the server's inbox holds a code for the phone. blockingFirst
    // makes each call finish before the next one starts.
    Http.httpMainService.sendSms(hashMapOf("phone" to phone)).blockingFirst()
    // The security_key returned by the phone login links the following WeChat login to this
    // account, which is how the openid ends up bound to it.
    val key = Http.httpUserService.loginByPhone(
        hashMapOf("phone" to phone, "code" to server.smsInbox(phone), "not_force_binding" to 1)
    ).blockingFirst().data!!.security_key
    Http.httpUserService.loginByWechat(
        hashMapOf("code" to server.issueWechatCode(openid, "微信$openid"), "security_key" to key)
    ).blockingFirst()
}

/** Makes WeChat installed, signed as the OpenSDK checks. */
internal fun AppTest.installWechat() {
    // The signature is read by reflection from the OpenSDK's own constant, so the installed
    // package carries exactly the signature the SDK compares against.
    val sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
        .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        signatures = arrayOf(Signature(sig))
    })
}

/**
 * Checks that the app asked WeChat for authorisation, then answers as WeChat does: it starts the
 * app's WXEntryActivity with the SendAuth answer.
 */
internal fun AppTest.wechatAnswers(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) {
    // Drains every intent the app has started since the last read. WeChat's request must be among
    // them, and nothing stale stays queued ahead of the WXEntryActivity start below.
    val asked = generateSequence { shadowOf(app).nextStartedActivity }.toList()
    assertTrue(asked.any { it.component?.packageName == "com.tencent.mm" })
    val answer = Bundle().also {
        SendAuth.Resp().apply { this.code = code; this.errCode = errCode }.toBundle(it)
        it.putString("wx_token_key", "com.tencent.mm.openapi.token")
    }
    // send starts the intent for WXEntryActivity through the app context. Robolectric only records
    // it, so the recorded intent is read back and launched by hand.
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = WXEntryActivity::class.java.name
        content = "weixin://sendresp"
        launchMode = 0
        bundle = answer
    })
    launch(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity)
}
