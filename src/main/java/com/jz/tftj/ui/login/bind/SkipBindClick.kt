/*
 * Handles the skip button. It saves the activity's securityKey as the login token and refreshes
 * user info, then finishes the bind screen and opens MainActivity; an empty securityKey is stored
 * as is.
 */
package com.jz.tftj.ui.login.bind

import android.widget.TextView
import com.jz.core.extension.startAct
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.ui.main.MainActivity

/**
 * desc   : 跳过绑定
 */
class SkipBindClick(private val activity: BindWechatActivity) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        LocalRemark.remark(activity.securityKey, LocalRemark.KEY_TOKEN)
        LocalBeanInfo.httpRefreshUserInfo()
        activity.finish()
        activity.startAct(MainActivity::class.java)
    }

}
