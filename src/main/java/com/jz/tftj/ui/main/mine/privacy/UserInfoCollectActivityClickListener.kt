/*
 * Click listener for the rows of the personal information collection list. The type given at
 * construction picks which web page opens and which click event is sent to both analytics helpers.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.view.View
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.extension.startH5Act
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UserInfoCollectActivityClickListener(
    private val activity: UserInfoCollectActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 selects the basic user info page; any other value, such as 1, falls through to
        // the device attribute page.
        when (type) {
            0 -> {//用户基本信息
                activity.startH5Act("用户基本信息", RunEnvironmentConfig.getPersonalMessageList())
                SensorsAnalyticsHelper.trackClickEven("用户基本信息", "个人信息收集清单")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {//设备属性信息
                activity.startH5Act("设备属性信息", RunEnvironmentConfig.getDeviceArrtList())
                SensorsAnalyticsHelper.trackClickEven("设备属性信息", "个人信息收集清单")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
