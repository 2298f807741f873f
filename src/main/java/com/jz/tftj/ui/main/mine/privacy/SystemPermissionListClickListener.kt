/*
 * Click handler that records the tapped text as a click event, then opens the system permission
 * list link from the user config bean in a web page.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.extension.startH5Act

class SystemPermissionListClickListener(private val activity: PrivacyActivity) : (TextView) -> Unit {

        override fun invoke(it: TextView) {
            activity.trackClickEven(it.text?.toString() ?: "")
            // Uses an empty string if the bean or its link field is null.
            activity.startH5Act(
                "系统权限清单",
                LocalBeanInfo.userInfoConfigBean?.system_permission_link ?: ""
            )
        }
    }
