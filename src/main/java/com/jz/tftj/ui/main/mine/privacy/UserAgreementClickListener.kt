/*
 * Click handler that records the tapped text as a click event, then opens the user agreement link
 * from the user config bean in a web page.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.extension.startH5Act

class UserAgreementClickListener(private val activity: PrivacyActivity) : (TextView) -> Unit {

        override fun invoke(it: TextView) {
            activity.trackClickEven(it.text?.toString() ?: "")
            // Uses an empty string if the bean or user_agreement_link is null.
            activity.startH5Act(
                "用户协议",
                LocalBeanInfo.userInfoConfigBean?.user_agreement_link ?: ""
            )
        }
    }
