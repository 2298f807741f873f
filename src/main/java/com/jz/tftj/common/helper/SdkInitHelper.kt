/*
 * Gathers the app's third-party SDK start-up calls in one object, each forwarding to a helper or
 * library with a context and, where needed, the run environment flag. No order is enforced here;
 * callers decide when each one runs. login is the extra step taken after a successful sign-in.
 */
package com.jz.tftj.common.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import com.jz.core.JzCodeInitHelper
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 * Desc 第三方SDK初始化工具类
 */
object SdkInitHelper {

    val tag: String = SdkInitHelper::class.java.simpleName

    /**
     * 初始化jzCore
     */
    fun initJzCore(context: Application) {
        XLogUtils.d("$tag --> initJzCore")
        // The dev-environment flag and the fixed string tftj are passed straight through to the
        // core library.
        JzCodeInitHelper.init(context, RunEnvironmentConfig.isDevEnvironment(), "tftj")
    }

    /**
     * 初始化OAID SDK
     */
    fun initOAID() {
        // This has no effect until the agreement flag is set, because OAIDHelper.initSDK checks it
        // first.
        OAIDHelper.initSDK()
    }

    /**
     * 初始化BD Convert
     */
    fun initBDConvertSdk(applicationContext: Context, activity: Activity) =
        BDConvertHelper.init(applicationContext, activity)

    /**
     * 初始化MMKV
     */
    fun initMMKV(context: Context) {
        // initialize returns the MMKV root directory, which is only logged. The debug log level is
        // then set in every environment, not just development.
        val rootDir: String = MMKV.initialize(context)
        XLogUtils.d("$tag --> initMMKV -- rootDir:$rootDir")
        MMKV.setLogLevel(MMKVLogLevel.LevelDebug)
    }

    /**
     * 初始化sensorsAnalytics
     */
    fun initSensorsAnalytics(context: Context) = SensorsAnalyticsHelper.init(context)

    /**
     * 初始化XLog
     */
    fun initXLog(context: Context) = XLogUtils.init(context, callback = XLogInitCallback)

    /**
     * 初始化阿里云一键登录
     */
    fun initAliPhoneNumberAuth(context: Context) = AliPhoneNumberAuthHelper.getInstance().init(context)

    /**
     * 初始化Sentry
     */
    fun initSentry(context: Context) = SentryHelper.init(context)

    /**
     * 登录成功后，需要额外初始化的SDK
     */
    fun login() {
        SentryHelper.initUserInfo()
        SensorsAnalyticsHelper.login()
    }
}
