/*
 * Wraps the Sensors Analytics SDK for the app. init starts and configures the SDK, login binds the
 * logged-in user's ID, and the trackXxx methods build a JSONObject of event properties and hand it
 * to track. Every event passes through track, which adds the traffic-source fields from
 * Constants.deviceConfigBean before sending, so that bean must be loaded for those fields to be
 * non-empty. init must run before any other call, because each one goes through
 * SensorsDataAPI.sharedInstance(). Failures inside init and the track methods are caught and only
 * printed or logged, never rethrown.
 */
package com.jz.tftj.common.helper

import android.content.Context
import android.text.TextUtils
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import org.json.JSONObject

object SensorsAnalyticsHelper {

    /**
     * Prefixes the XLog messages written when a track method fails.
     */
    private val TAG: String = this.javaClass.simpleName

    /* 神策分析埋点 start -------------------------------------------

  常量：
        APP_LOGIN_EVEN：事件标识 - APP登录
        CLICK_EVEN：事件标识 - 点击元素
        POP_EXPOSURE：事件标识 - 弹框曝光
        PAGE_VIEW：事件标识 - 浏览页面
    */

    /** 事件标识 - APP登录 **/
    const val APP_LOGIN_EVEN = "app_login"

    /** 事件标识 - 点击元素 **/
    const val CLICK_EVEN = "click_even"


    /** 事件标识 - 浏览页面 **/
    const val PAGE_VIEW = "page_view"

    /** 事件标识 - 弹框曝光 **/
    const val POP_EXPOSURE = "pop_exposure"


    /** 获取登录方式 */
    fun getLoginType(): String {
        // The result reflects whether the one-key login environment is available when this is
        // called: true yields 快速登录, false yields 正常登录.
        val isFastLogin = AliPhoneNumberAuthHelper.getInstance().checkEnvAvailable()
        return if (isFastLogin) "快速登录" else "正常登录"
    }

    /** 初始化神策分析 */
    fun init(context: Context) {
        try {
            val serverURL: String = RunEnvironmentConfig.getSAServerUrl()

            val saConfigOptions = SAConfigOptions(serverURL)
            // 自动采集事件类型
            saConfigOptions.setAutoTrackEventType(15)

            //关闭 SDK 日志
            saConfigOptions.enableLog(false)

            //开启页面离开事件采集
            saConfigOptions.enableTrackPageLeave(true, true)

            //开启 JS Bridge
            saConfigOptions.enableJavaScriptBridge(true)

            //禁用 AndroidID 的获取
            SensorsDataUtils.enableAndroidId(false)

            //禁用 OAID 的获取
            SensorsDataUtils.enableOAID(false)

            //启动 SDK
            SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)

            // 开启 Fragment 页面浏览事件采集
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()

            // 设置公共属性
            val superProperty = JSONObject()
            superProperty.put("platform_type", "Android")
            superProperty.put("app_name", AppInfoUtils.getAppName(context))
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty)
        } catch (e: Exception) {
            // A failure during setup is only printed, and the app keeps running.
            e.printStackTrace()
        }
    }

    /**
     * 登陆绑定用户，以后所有track都默认这是用户的
     */
    fun login() {
        // Nothing is bound when the user is not logged in or when userMainInfo or user_info is
        // null. The user_id is sent in its string form.
        if (LocalRemark.isLogin()) {
            LocalBeanInfo.userMainInfo?.user_info?.let {
                SensorsDataAPI.sharedInstance().login(it.user_id.toString())
            }
        }
    }

    /**
     * 获取当前Distinct ID
     */
    fun getSensorsDistinctId(): String {
        // Requires init to have run first.
        return SensorsDataAPI.sharedInstance().getDistinctId()
    }

    /**
     * Fills a property map. template_id, channel_id and popularize_distributor_id are left out
     * when null, but template_name is always written, with null turned into an empty string. For
     * example, idParams(3, null, null, 7) puts template_id=3, template_name="" and
     * popularize_distributor_id=7.
     */
    fun HashMap<String, Any>.idParams(template_id: Int?, template_name: String?, channel_id: Int?, popularize_distributor_id: Int?) {
        template_id?.let {
            put("template_id", it)
        }
        put("template_name", template_name ?: "")
        channel_id?.let {
            put("channel_id", it)
        }
        popularize_distributor_id?.let {
            put("popularize_distributor_id", it)
        }
    }

    /**
     * Adds latest_traffic_source_type and latest_utm_medium to the caller's own properties object,
     * changing it, and then sends the event. These two keys overwrite any keys of the same name
     * from the caller. Without a device config, both are sent as empty strings.
     */
    fun track(eventName: String, properties: JSONObject) {
        try {
            val deviceConfig = Constants.deviceConfigBean
            val trafficSourceType = deviceConfig?.download_platform ?: ""
            properties.put("latest_traffic_source_type", trafficSourceType)
            val trafficMedium = deviceConfig?.current_platform ?: ""
            properties.put("latest_utm_medium", trafficMedium)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 - APP登录
     * @param isNewUser 是否是新用户：1=是 0=否（非必传）
     * @param loginState 登录状态：0=未登录 1=是登录
     */
    fun trackAppLoginEven(isNewUser: Int? = 0, loginState: Int? = 0) {
        try {
            //是否完成问卷：1=是 0=否（必传）
            val isFinishQuestionnaire =
                LocalSetting.isSetting(LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE).compareTo(false)

            val paramMap = JSONObject()
            paramMap.put("login_type", getLoginType())
            paramMap.put("login_state", loginState)

            // When deviceConfigBean is null, this whole block is skipped, so the event carries
            // only login_type and login_state, with no is_new_user or is_onboarding_page.
            Constants.deviceConfigBean?.run {
                paramMap.put("template_id", template_id)
                paramMap.put("template_name", template_name)
                paramMap.put("popularize_distributor_id", distributor_id)
                paramMap.put("channel_id", channel_id)
                paramMap.put("is_new_user", isNewUser ?: 0)
                paramMap.put("is_onboarding_page", isFinishQuestionnaire)
            }
            track(APP_LOGIN_EVEN, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$TAG --> trackAppLoginEven -- 发生异常：${e.message}")
        }

    }

    /**
     * 埋点 - 浏览页面
     * @param pageName 页面名称
     */
    fun trackPageView(pageName: String? = null, params: Map<String, Any?>? = null) {
        try {
            val paramMap = JSONObject()
            // On Android's org.json, putting a null value removes the key, so a null pageName
            // leaves page_name out of the event.
            paramMap.put("page_name", pageName)
            // Entries from params are put after page_name, so a params key named page_name
            // replaces it.
            params?.entries?.forEach {
                paramMap.put(it.key, it.value)
            }
            track(PAGE_VIEW, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$TAG --> trackPageView -- 发生异常：${e.message}")
        }

    }

    /**
     * 埋点 - 点击元素事件
     * @param elementContent 点击内容 (产品文档字段：元素内容）
     * @param site 所在位置
     * @param params 其他自定义参数
     */
    fun trackClickEven(
        elementContent: String? = null, site: String? = null, params: Map<String, Any?>? = null
    ) {
        try {
            val paramMap = JSONObject()
            paramMap.put("element_content", elementContent)
            // site is only sent when it is neither null nor empty.
            if (!TextUtils.isEmpty(site)) {
                paramMap.put("site", site)
            }
            // params are merged last, so they can override element_content or site.
            params?.entries?.forEach {
                paramMap.put(it.key, it.value)
            }
            track(CLICK_EVEN, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$TAG --> trackClickEven -- 发生异常：${e.message}")
        }
    }

    /**
     * 埋点 - 弹框曝光
     * @param popName 弹窗名称
     * @param site 所在位置
     * @param params 其他自定义参数
     */
    fun trackPopExposure(
        popName: String? = null, site: String? = null, params: Map<String, Any?>? = null
    ) {
        try {
            val paramMap = JSONObject()
            paramMap.put("pop_name", popName)
            // As with clicks, an empty or null site is left out.
            if (!TextUtils.isEmpty(site)) {
                paramMap.put("site", site)
            }
            // params can override pop_name or site, because they are written after them.
            params?.entries?.forEach {
                paramMap.put(it.key, it.value)
            }
            track(POP_EXPOSURE, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$TAG --> trackPopExposure -- 发生异常：${e.message}")
        }
    }

    /* 神策分析埋点 end -------------------------------------------*/

}
