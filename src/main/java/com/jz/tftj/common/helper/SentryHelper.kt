/*
 * Sets up Sentry error reporting and sends custom events to it. init starts Sentry off the main
 * thread and then attaches the logged-in user. reportException and reportMsg each build one
 * INFO-level event tagged with event_name and capture it.
 */
package com.jz.tftj.common.helper

import android.content.Context
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.Message
import io.sentry.protocol.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object SentryHelper {
    private val TAG: String = this.javaClass.simpleName

    /** 一键登录失败 */
    const val EVENT_NAME_ONE_KEY_LOGIN: String ="一键登录失败"

    /** 用户信息 */
    const val EVENT_NAME_USER_INFO: String = "用户信息"

    /** OAID初始化 */
    const val OAID_INIT: String = "OAID初始化"

    /** 更新app失败*/
    const val EVENT_NAME_UPDATE_APP: String = "更新app失败"

    /** js交互问题*/
    const val EVENT_NAME_JS_INTERFACE: String = "js交互问题"

    fun init(context: Context) {
        XLogUtils.d("$TAG --> init")
        // Sentry starts asynchronously on the IO dispatcher; init returns without waiting. The user
        // is set once it is up, since Sentry drops one set before.
        MainScope().launch(Dispatchers.IO) {
            SentryAndroid.init(context) { option ->
                option.isEnableAutoSessionTracking = true
                option.dsn = RunEnvironmentConfig.getSentryAppKey()
                option.isEnableUserInteractionBreadcrumbs = true
                option.isDebug = true

                //去除该Integration
                option.integrations.removeAll(TempSensorFilter)
            }
            initUserInfo()
        }
    }

    /**
     * Can also be called outside init. It does nothing when the user is not logged in or when
     * user_info is null.
     */
    fun initUserInfo() {
        val isLogin = LocalRemark.isLogin()
        XLogUtils.d("$TAG --> init -- initUserInfo -- isLogin:$isLogin")
        if (isLogin) {
            val userInfo = LocalBeanInfo.userMainInfo?.user_info ?: return
            val user = User()
            user.id = userInfo.user_id.toString()
            user.username = userInfo.nickname
            Sentry.setUser(user)
        }
    }

    /**
     * The throwable supplies the stack trace, and the level is INFO even for exceptions.
     */
    fun reportException(eventName: String, e: Throwable) {
        val sentryEvent = SentryEvent()
        sentryEvent.throwable = e  // 将异常设置为事件
        sentryEvent.level = SentryLevel.INFO
        sentryEvent.setTag("event_name", eventName)
        Sentry.captureEvent(sentryEvent)
    }

    fun reportMsg(eventName: String, content: String) {
        val sentryEvent = SentryEvent()
        val message = Message()
        // For example, reportMsg(EVENT_NAME_UPDATE_APP, "timeout") sends the text 更新app失败, then a
        // newline, then timeout.
        message.message = "${eventName}\n$content"
        sentryEvent.message = message
        sentryEvent.level = SentryLevel.INFO
        sentryEvent.setTag("event_name", eventName)
        Sentry.captureEvent(sentryEvent)
    }

}
