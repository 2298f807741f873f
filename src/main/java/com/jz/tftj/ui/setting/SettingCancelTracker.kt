/*
 * Singleton callback that records a cancel click on the system settings page.
 */
package com.jz.tftj.ui.setting

import com.jz.tftj.common.helper.SensorsAnalyticsHelper

/**
 * 系统设置取消点击埋点。
 */
object SettingCancelTracker : () -> Unit {
    override fun invoke() {
        SensorsAnalyticsHelper.trackClickEven("取消", "系统设置")
    }
}
