/*
 * Hands the exception unchanged to presenter.view.initFailure; nothing is logged or retried here.
 */
package com.jz.tftj.ui.main

import com.jz.tftj.common.http.exception.ApiException

/**
 * getDeviceConfig 失败：交给页面
 */
class DeviceConfigFailureCallback(private val presenter: MainPresenter) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        presenter.view.initFailure(it)
    }
}
