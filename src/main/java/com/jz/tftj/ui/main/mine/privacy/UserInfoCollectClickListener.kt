/*
 * Click handler that records the tapped text as an analytics event, then starts the personal
 * information collection list activity.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.core.extension.startAct

class UserInfoCollectClickListener(private val activity: PrivacyActivity) :
        (TextView) -> Unit {

        override fun invoke(it: TextView) {
            activity.trackClickEven(it.text?.toString() ?: "")
            activity.startAct(UserInfoCollectActivity::class.java)
        }
 }
