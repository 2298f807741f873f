package com.jz.tftj.utils

import android.content.Context
import android.provider.Settings
import com.jz.tftj.common.helper.OAIDHelper
import com.jz.tftj.common.local.LocalRemark
import java.util.UUID

object PhoneUtil {

    /**
     * The device's ANDROID_ID. When that is empty, a UUID made on the first call and kept under
     * LocalRemark.KEY_ANDROID_DEVICE_UUID, so the number stays the same across starts.
     */
    fun getAppDeviceNo(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val saved = LocalRemark.getRemark(LocalRemark.KEY_ANDROID_DEVICE_UUID)
        if (!saved.isNullOrEmpty()) return saved
        val uuid = UUID.randomUUID().toString()
        LocalRemark.remark(uuid, LocalRemark.KEY_ANDROID_DEVICE_UUID)
        return uuid
    }

    /** The OAID that OAIDHelper obtained, or "" before it has one. */
    fun getAppDeviceOaid(): String = OAIDHelper.oaid ?: ""
}
