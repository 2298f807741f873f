/*
 * Gives callers both the OAID the SDK holds now and, through callback, the value the lookup
 * started here produces.
 */
package com.jz.tftj.common.helper

import android.content.Context
import com.github.gzuliyujiang.oaid.DeviceIdentifier

/**
 * 获取 OAID：异步结果经 OAIDHelper 交给 callback，同时返回 SDK 已缓存的值（可能为空）
 */
object OAIDFactory {
    fun getOAIDDeviceId(context: Context, callback: (String) -> Unit): String? {
        OAIDHelper.getDeviceIds(context) { callback(this) }
        return DeviceIdentifier.getOAID(context)
    }
}
