/*
 * Logs a tapped permission row's text as a click, then opens the permission withdrawal screen.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.widget.TextView
import com.jz.core.extension.startAct

/**
 * 权限设置项点击处理。
 */
class PermissionWithdrawClickAction(
    private val activity: PrivacyActivity,
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // Null text is tracked as an empty title.
        val title = it.text?.toString().orEmpty()
        activity.trackClickEven(title)
        activity.startAct(PermissionWithdrawActivity::class.java)
    }
}
