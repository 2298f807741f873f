package com.jz.core.utils

import android.util.Log

/**
 * Log output through android.util.Log, written only while debug is on.
 */
object LogUtil {

    /** Tag of d(msg); JzCodeInitHelper.init sets it. */
    var tag = "jzcore"

    private var debug = false

    fun setDebug(isDebug: Boolean) {
        debug = isDebug
    }

    fun isDebug(): Boolean = debug

    fun d(msg: String) {
        if (debug) Log.d(tag, msg)
    }

    fun v(tag: String, msg: String) {
        if (debug) Log.v(tag, msg)
    }
}
