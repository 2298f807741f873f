/*
 * Logs the XLog initialization result; when there is no exception, the message prints as null.
 */
package com.jz.tftj.common.helper

import com.jz.core.utils.LogUtil

/**
 * 初始化XLog日志回调
 */
object XLogInitCallback : (Boolean, Exception?) -> Unit {
    override fun invoke(success: Boolean, e: Exception?) {
        LogUtil.d("初始化XLog：$success,message:${e?.message}")
    }
}
