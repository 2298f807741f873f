/*
 * Click handler that logs the tapped text as an analytics event, then starts the privacy withdraw
 * activity.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.core.extension.startAct

class PrivacyWithdrawClickListener(private val activity: PrivacyActivity) : (TextView) -> Unit {

        override fun invoke(it: TextView) {
            activity.trackClickEven(it.text?.toString() ?: "")
            activity.startAct(PrivacyWithdrawActivity::class.java)
        }
    }
