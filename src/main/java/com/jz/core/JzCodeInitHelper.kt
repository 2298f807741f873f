package com.jz.core

import android.app.Application
import com.jz.core.utils.LogUtil

/**
 * Starts the core module: keeps the application for the core utils (DensityUtil, SystemUtil,
 * ToastUtils) and sets LogUtil's debug flag and tag. Call once from Application.onCreate.
 */
object JzCodeInitHelper {

    lateinit var application: Application
        private set

    fun init(application: Application, isDebug: Boolean, tag: String) {
        this.application = application
        LogUtil.setDebug(isDebug)
        LogUtil.tag = tag
    }
}
