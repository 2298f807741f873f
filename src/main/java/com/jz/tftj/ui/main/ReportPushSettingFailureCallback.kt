/*
 * Logs a tagged debug message when the push-setting report fails, and ignores the exception
 * details.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.http.exception.ApiException

class ReportPushSettingFailureCallback(private val presenter:MainPresenter):(ApiException)->Unit {
    override fun invoke(it: ApiException) {
        XLogUtils.d(presenter.TAG + " --> reportPushSetting -- failure")
    }
}
