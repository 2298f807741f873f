/*
 * Logs a tagged debug line when the push-setting report succeeds, and discards the result.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils

class ReportPushSettingSuccessCallback(private val presenter:MainPresenter):(Any)->Unit {
    override fun invoke(it: Any) {
        XLogUtils.d(presenter.TAG + " --> reportPushSetting -- success")
    }
}
