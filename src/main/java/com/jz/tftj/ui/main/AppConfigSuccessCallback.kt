/*
 * A success handler that logs two config fields and stores nothing. If info is null, both fields
 * print as "null" through the string template.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils
import com.jz.tftj.model.AppLogConfigBean

/**
 * getAppConfig 成功：记录应用配置
 */
class AppConfigSuccessCallback(private val presenter: MainPresenter) : (AppLogConfigBean) -> Unit {
    override fun invoke(it: AppLogConfigBean) {
        XLogUtils.d(presenter.TAG + " --> getAppConfig -- program_type:${it.info?.program_type},event_track_switch:${it.info?.event_track_switch}")
    }
}
