package com.jz.core.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object SystemUtil {

    /** The installed package's info, or null when the package manager cannot find it. */
    fun getAppVersionInfo(context: Context): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getBrand(): String = Build.BRAND

    fun getSystemModel(): String = Build.MODEL

    /** The application meta-data "CHANNEL", or null when the manifest sets none. */
    fun getChannel(context: Context): String? = try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
