/*
 * Reads the device OAID through the oaid library and registers its DeviceIdentifier only after the
 * user has agreed to the main agreement. getDeviceIds hands the result to the caller through a
 * String-receiver lambda. Failures go to Sentry under OAID_INIT, whether they are thrown at once
 * or reported through the getter's error callback.
 */
package com.jz.tftj.common.helper

import android.content.Context
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.jz.log_lib.XLogUtils
import com.jz.tftj.TfApplication
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.utils.PhoneUtil

object OAIDHelper {

    val tag = OAIDHelper::class.java.simpleName

    var isSupported: Boolean? = false

    var oaid: String? = ""

    /**
     * The lambda is invoked with the OAID as its receiver. A null callback still lets the lookup
     * run and log its result.
     */
    fun getDeviceIds(context: Context, resultCallback: (String.() -> Unit)?) {
        try {
            val isSupported = DeviceID.supportedOAID(context)
            XLogUtils.d("$tag --> getDeviceIds -- isSupported:$isSupported")
            DeviceID.getOAID(context, object : IGetter {

                override fun onOAIDGetComplete(result: String) {
                    resultCallback?.invoke(result)
                    XLogUtils.d("$tag --> getDeviceIds -- oaid-result:$result")
                }

                override fun onOAIDGetError(error: Exception) {
                    XLogUtils.d("$tag --> getDeviceIds -- isSupported:$isSupported, 发生异常：" + error.message)
                    SentryHelper.reportMsg(SentryHelper.OAID_INIT, "getDeviceIds -- isSupported:$isSupported, 发生异常：" + error.message)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$tag --> getDeviceIds -- 发生异常：" + e.message)
            SentryHelper.reportMsg(SentryHelper.OAID_INIT, "getDeviceIds -- 发生异常：" + e.message + ", android_id:" + PhoneUtil.getAppDeviceNo(context))
        }
    }

    /**
     * 初始化OAID SDK
     */
    fun initSDK() {
        // This returns silently until the agreement flag is stored, so calling it before consent
        // registers nothing and reports nothing.
        if (!LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)) return
        try {
            DeviceIdentifier.register(TfApplication.getInstance())
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$tag --> initSDK -- 发生异常：" + e.message)
            SentryHelper.reportMsg(SentryHelper.OAID_INIT, "$tag --> initSDK -- 发生异常：" + e.message)
        }
    }
}
