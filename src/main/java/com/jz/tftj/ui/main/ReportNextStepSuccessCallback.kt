/*
 * The answer, typed Any, is not read; only a success line is logged.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils

/**
 * reportNextStep 成功：只记录日志
 */
class ReportNextStepSuccessCallback(private val presenter: MainPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        XLogUtils.d(presenter.TAG + " --> reportNextStep -- success")
    }
}
