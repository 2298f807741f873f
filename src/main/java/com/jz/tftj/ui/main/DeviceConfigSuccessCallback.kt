/*
 * Passes only the nested info to initSuccess, so the view always receives a non-null info.
 */
package com.jz.tftj.ui.main

import com.jz.tftj.model.DeviceConfigBean

/**
 * getDeviceConfig 成功：设备配置交给页面（没有 info 时不处理）
 */
class DeviceConfigSuccessCallback(private val presenter: MainPresenter) : (DeviceConfigBean) -> Unit {
    override fun invoke(it: DeviceConfigBean) {
        it.info?.let { info -> presenter.view.initSuccess(info) }
    }
}
