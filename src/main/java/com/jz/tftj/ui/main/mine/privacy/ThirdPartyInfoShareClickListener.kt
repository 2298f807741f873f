/*
 * Click handler that logs the tapped text, then opens the third-party information sharing list
 * link from the user config bean in the in-app web page.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.extension.startH5Act

class ThirdPartyInfoShareClickListener(private val activity: PrivacyActivity) :
        (TextView) -> Unit {

        override fun invoke(it: TextView) {
            activity.trackClickEven(it.text?.toString() ?: "")
            // Uses an empty string if the config bean or app_info_share_link is null.
            activity.startH5Act(
                "第三方信息共享清单",
                LocalBeanInfo.userInfoConfigBean?.app_info_share_link ?: ""
            )
        }
}
