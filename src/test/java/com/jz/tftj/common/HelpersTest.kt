/*
 * Checks the app's helper objects and local stores against the backend AppTest starts, asserting
 * on the requests it received and on what the analytics, crash-report and OAID libraries record.
 * Tests that change process-wide state, such as the run environment, the domain list, Sentry or
 * OAID support, put it back in finally blocks so later tests begin from AppTest's setup.
 */
package com.jz.tftj.common

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.jz.tftj.AppTest
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.config.RunEnvironmentConfig.Environment
import com.jz.tftj.common.helper.AliPhoneNumberAuthHelper
import com.jz.tftj.common.helper.OAIDHelper
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.helper.SentryHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalRemarkToday
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.model.DeviceConfigBean
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import org.junit.Assert.*
import org.junit.Test

class HelpersTest : AppTest() {

    private val env = RunEnvironmentConfig
    /**
     * Valid only after login(); the !! fails otherwise.
     */
    private val userId get() = LocalBeanInfo.userMainInfo!!.user_info!!.user_id.toString()

    @Test
    fun localStoresKeepTokensFlagsAndTheDevCodeDay() {
        LocalRemark.setToken("t1")
        LocalRemark.setRefreshToken("r1")
        // A null refresh token leaves the stored one in place, as the next assertion shows.
        LocalRemark.setRefreshToken(null)
        assertTrue(LocalRemark.isLogin())
        assertEquals("r1", LocalRemark.getRemark(LocalRemark.KEY_REFRESH_TOKEN))
        LocalRemark.cleanToken()
        assertFalse(LocalRemark.isLogin())

        // The cover mode goes with every request, also from a new process, which reads the stored one.
        LocalRemark.setBDCoverMode(2)
        // Clearing Http's cached mode acts like a new process, so the header has to come from
        // storage.
        Http::class.java.getDeclaredField("bdCoverMode").apply { isAccessible = true }.set(null, null)
        Http.httpMainService.sendSms(hashMapOf("phone" to "13800000009")).blockingFirst()
        LocalRemark.setBDCoverMode(0)
        // The request went out before the reset above, so it carries "2".
        assertEquals("2", server.requests.last().headers["bd-cover-mode"])

        LocalSetting.setting(true, LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE)
        assertTrue(LocalSetting.isSetting(LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE))
        assertFalse(LocalSetting.isSetting(LocalSetting.KEY_HAS_REPORT_SENTRY))

        // True with nothing stored, false once today is recorded, true again when an earlier day
        // is stored.
        assertTrue(LocalRemarkToday.getIsInputDevCodeToday())
        LocalRemarkToday.updateInputDevCodeToday()
        assertFalse(LocalRemarkToday.getIsInputDevCodeToday())
        LocalRemark.remark("2000-01-01", LocalRemarkToday.KEY_INPUT_DEV_CODE_TODAY)
        assertTrue(LocalRemarkToday.getIsInputDevCodeToday())
    }

    @Test
    fun environmentFollowsTheStoredChoiceAndTheDomainList() {
        try {
            // Prod forgets a stored debug choice; its hosts come from the domain list, else defaults.
            LocalRemark.setDebugEnv("Dev")
            // In Prod the stored debug choice is cleared rather than applied.
            env.checkDebugEnvSetting()
            assertEquals(Environment.Prod, env.environment)
            assertEquals("", LocalRemark.getDebugEnv())
            // host comes from the domain list AppTest set up, with a trailing slash; hostV2 keeps
            // its default.
            assertEquals(listOf("${server.baseUrl}/", "https://api-jxz.service-a.example/"), listOf(env.host, env.hostV2))
            assertTrue(env.getDeviceArrtList().startsWith("https://h5-dsh.service-c"))
            // Without a domain list the gateway host falls back to its default.
            LocalBeanInfo.dnsDomainListBean = null
            assertEquals("https://app-service-gateway.service-b.example/", env.gatewayHost)

            // Elsewhere the stored choice switches it, and an unset one gives the test pages.
            env.environment = Environment.Test
            assertTrue(env.getPersonalMessageList().startsWith("https://h5-dsh-test.service-c"))
            // Pre is applied; the unknown name after it leaves the environment as it was.
            LocalRemark.setDebugEnv("Pre")
            env.checkDebugEnvSetting()
            LocalRemark.setDebugEnv("Nope")
            env.checkDebugEnvSetting()
            assertEquals(Environment.Pre, env.environment)
            assertEquals("https://api-user-pre.service-d.example/", env.userHost)
        } finally {
            env.environment = Environment.Prod
            pointAppAt(server)
        }
    }

    @Test
    fun analyticsEventsCarryTheirPropertiesAndTheSignedInUser() {
        SdkInitHelper.initSensorsAnalytics(app)
        // Events are read from this list; clearing it drops any logged during init.
        val events = SensorsDataAPI.sharedInstance().trackedEvents.apply { clear() }
        SensorsAnalyticsHelper.trackClickEven("登录", "", mapOf("element_content" to "一键登录"))
        SensorsAnalyticsHelper.trackPopExposure("更新", "首页")
        SensorsAnalyticsHelper.trackAppLoginEven(1, 0)
        // A click event carries the platform and an empty utm medium but no site, which only the
        // pop exposure event sets.
        events[0].properties.let {
            assertEquals(listOf("一键登录", "Android", ""), listOf(it["element_content"], it["platform_type"], it["latest_utm_medium"]))
            assertFalse(it.has("site"))
        }
        assertEquals("首页", events[1].properties["site"])
        assertEquals("正常登录", events[2].properties["login_type"])
        assertFalse(events[2].properties.has("is_new_user"))

        // Its fifth and ninth arguments reappear as popularize_distributor_id 8 and
        // latest_traffic_source_type "android" in the next login event.
        Constants.deviceConfigBean = DeviceConfigBean.InfoBean(3, "模板", 1, null, 8, 9, null, 0, "android", "ks")
        LocalSetting.setting(true, LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE)
        PhoneNumberAuthHelper.simulateAvailable("tk")
        SdkInitHelper.initAliPhoneNumberAuth(app)
        SensorsAnalyticsHelper.trackAppLoginEven(1, null)
        events[3].properties.let {
            assertEquals(listOf("快速登录", 1, 1, 8, "android"), listOf("login_type", "is_new_user",
                "is_onboarding_page", "popularize_distributor_id", "latest_traffic_source_type").map(it::get))
            assertFalse(it.has("login_state"))
        }

        login()
        SdkInitHelper.login()
        // After login the analytics distinct id is the user id.
        assertEquals(userId, SensorsAnalyticsHelper.getSensorsDistinctId())
    }

    @Test
    fun sentryAndOaidReportWhatHappened() {
        val sent = mutableListOf<SentryEvent>()
        // Returning null from beforeSend drops each event after it is noted, so nothing is sent;
        // the DSN only has to be well formed.
        Sentry.init { it.dsn = "https://key@localhost/1"; it.setBeforeSend { e, _ -> sent += e; null } }
        try {
            login()
            SentryHelper.initUserInfo()
            SentryHelper.reportMsg(SentryHelper.EVENT_NAME_JS_INTERFACE, "navigateTo:{}")
            // The message joins the event name and the detail with a newline.
            assertEquals("js交互问题\nnavigateTo:{}", sent[0].message!!.message)
            assertEquals(listOf("js交互问题", SentryLevel.INFO, userId), listOf(sent[0].getTag("event_name"), sent[0].level, sent[0].user!!.id))

            // OAID: the answer goes to the callback; a device without one is reported instead.
            DeviceID.setOAID("oaid-9")
            var got: String? = null
            // The id reaches the callback as its receiver.
            OAIDHelper.getDeviceIds(app) { got = this }
            DeviceID.setSupported(false)
            OAIDHelper.getDeviceIds(app) { got = "called" }
            // With OAID unsupported the callback is not called, and a Sentry event is reported
            // instead.
            assertEquals("oaid-9", got)
            assertEquals("OAID初始化", sent.last().getTag("event_name"))

            // The SDK registers only after consent.
            agree()
            SdkInitHelper.initOAID()
            DeviceID.setSupported(true)
            LocalSetting.setting(false, LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)
            SdkInitHelper.initOAID()
            // Registration needs consent and support at the time of the call: the first call had
            // consent without support, the second support without consent, so the id is still
            // empty.
            assertEquals("", DeviceIdentifier.getOAID(app))
            agree()
            SdkInitHelper.initOAID()
            assertEquals("oaid-9", DeviceIdentifier.getOAID(app))
        } finally {
            Sentry.close()
            DeviceID.setSupported(true)
            DeviceID.setOAID(null)
        }
    }

    @Test
    fun oneKeyLoginHelperFollowsTheEnvironmentOnceStarted() {
        val ali = AliPhoneNumberAuthHelper.getInstance()
        SdkInitHelper.initAliPhoneNumberAuth(app)
        // False before simulateAvailable, because AppTest clears it before each test.
        assertFalse(ali.checkEnvAvailable())
        PhoneNumberAuthHelper.simulateAvailable("tk-1")
        assertTrue(ali.checkEnvAvailable())
    }
}
