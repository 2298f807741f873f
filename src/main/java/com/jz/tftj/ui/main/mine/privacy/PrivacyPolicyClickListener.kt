/*
 * Click handler that records the tapped TextView's text as an analytics event, then opens the
 * privacy policy link from the user config bean in a web page.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.extension.startH5Act

class PrivacyPolicyClickListener(private val activity: PrivacyActivity) : (TextView) -> Unit {

        override fun invoke(it: TextView) {
            activity.trackClickEven(it.text?.toString() ?: "")
            // Uses an empty string if the config bean or its link field is null.
            activity.startH5Act(
                "隐私政策",
                LocalBeanInfo.userInfoConfigBean?.privacy_policy_link ?: ""
            )
        }
    }
