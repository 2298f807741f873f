/*
 * Confirmation callback for logging out: it records the confirm click, asks the application to log
 * out, then opens the main screen from the settings activity.
 */
package com.jz.tftj.ui.setting

import com.jz.core.extension.startAct
import com.jz.tftj.TfApplication
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.ui.main.MainActivity

/**
 * 系统设置退出登录确认操作。
 */
class SettingLogoutAction(
    private val activity: SettingActivity,
) : () -> Unit {
    override fun invoke() {
        SensorsAnalyticsHelper.trackClickEven("确定", "系统设置")
        // 退出登录
        TfApplication.getInstance().logout()
        activity.startAct(MainActivity::class.java)
    }
}
