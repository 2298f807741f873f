/*
 * A failure handler that writes code and msg to the log under presenter.TAG; the view is not told
 * and no retry follows.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.http.exception.ApiException

/**
 * getLoginJumpInfo 失败：只记录日志
 */
class LoginJumpInfoFailureCallback(private val presenter: MainPresenter) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        XLogUtils.d(presenter.TAG + " --> getLoginJumpInfo -- failure code:${it.code},msg:${it.msg}")
    }
}
