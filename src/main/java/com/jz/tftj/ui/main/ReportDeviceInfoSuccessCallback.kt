/*
 * Takes the answer as Any and ignores it, logging only a success line under presenter.TAG.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils

/**
 * 上报设备信息成功：只记录日志
 */
class ReportDeviceInfoSuccessCallback(private val presenter: MainPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        XLogUtils.d(presenter.TAG + " --> reportDeviceInfo -- success")
    }
}
