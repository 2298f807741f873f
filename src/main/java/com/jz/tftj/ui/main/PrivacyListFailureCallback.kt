/*
 * A singleton with no presenter, so it logs under a fixed "MainPresenter" prefix; one instance
 * serves every failed call.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.http.exception.ApiException

/**
 * getPrivacyList 失败：只记录日志，下次启动再检查
 */
object PrivacyListFailureCallback : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        XLogUtils.d("MainPresenter --> getPrivacyList -- failure code:${it.code},msg:${it.msg}")
    }
}
