/*
 * Logs the failed device report's code and msg under presenter.TAG; the view is not called and no
 * retry is made.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.http.exception.ApiException

/**
 * 上报设备信息失败：只记录日志
 */
class ReportDeviceInfoFailureCallback(private val presenter: MainPresenter) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        XLogUtils.d(presenter.TAG + " --> reportDeviceInfo -- failure code:${it.code},msg:${it.msg}")
    }
}
