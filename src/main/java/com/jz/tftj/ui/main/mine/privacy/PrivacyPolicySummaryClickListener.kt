/*
 * Click handler that logs the tapped text as a click event, then opens the privacy policy summary
 * link from the user config bean in the in-app web page.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.extension.startH5Act

class PrivacyPolicySummaryClickListener(private val activity: PrivacyActivity) : (TextView) -> Unit {

        override fun invoke(it: TextView) {
            activity.trackClickEven(it.text?.toString() ?: "")
            // Uses an empty string if the bean or the summary link is null.
            activity.startH5Act(
                "隐私政策摘要",
                LocalBeanInfo.userInfoConfigBean?.privacy_policy_summary_link ?: ""
            )
        }
    }
