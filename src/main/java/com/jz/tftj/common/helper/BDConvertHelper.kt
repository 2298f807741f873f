/*
 * Sets up the conversion-tracking SDK with a config whose lifecycle callbacks only write each
 * event to the log. SDK-side logging is enabled only in the development environment.
 * BDConvert.init runs on a newly started thread, so init returns before the SDK has finished
 * starting. Success or failure can then be seen only through the logged callbacks.
 */
package com.jz.tftj.common.helper

import android.app.Activity
import android.content.Context
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback
import com.bytedance.ads.convert.config.BDConvertConfig
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.config.RunEnvironmentConfig

object BDConvertHelper {
    val tag = BDConvertHelper::class.java.simpleName

    fun init(applicationContext: Context, activity: Activity) {
        XLogUtils.d("$tag --> init")
        val config = BDConvertConfig()
        config.enableLog = RunEnvironmentConfig.isDevEnvironment() // 是否开启log
        // None of these callbacks retries or reports elsewhere, so a failed send or a failed init
        // shows up only in the log. A missing throwable prints as null.
        config.lifecycleCallback = object : BDConvertLifecycleCallback {
            /**
             * 事件发送成功回调
             * @param eventName 事件名称
             * @param requestId 事件ID
             */
            override fun onEventSendSuccess(eventName: String, requestId: String) {
                XLogUtils.d("$tag --> init -- onEventSendSuccess -- eventName:$eventName,requestId:$requestId")
            }

            /**
             * 事件发送失败回调
             * @param eventName 事件名称
             * @param reason 发送失败原因
             * @param requestId 事件ID
             * @param t 异常
             */
            override fun onEventSendFailure(
                eventName: String,
                reason: Int,
                requestId: String,
                t: Throwable?
            ) {
                XLogUtils.d("$tag --> init -- onEventSendFailure -- eventName:$eventName,reason:$reason,requestId:$requestId,throwable:${t?.message}")
            }

            /**
             * 初始化成功回调
             */
            override fun onInitSuccess() {
                XLogUtils.d("$tag} --> init -- onInitSuccess")
            }

            /**
             * 初始化失败回调
             * @param reason 失败原因
             * @param t 异常
             */
            override fun onInitFailure(reason: Int, t: Throwable?) {
                XLogUtils.d("$tag --> init -- onInitFailure -- reason:$reason,throwable:${t?.message}")
            }

            /**
             * 其他异常回调
             * @param reason 异常原因
             * @param t 异常
             */
            override fun onOtherError(reason: Int, t: Throwable?) {
                XLogUtils.d("$tag --> init -- onOtherError: $reason,throwable:${t?.message}")
            }
        }
        // Each call starts its own thread and runs BDConvert.init again. The caller's thread is
        // never blocked by the SDK start-up.
        Thread { BDConvert.init(applicationContext, config, activity) }.start()
    }
}
