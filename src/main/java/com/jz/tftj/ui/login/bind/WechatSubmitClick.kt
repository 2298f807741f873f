/*
 * Handles the bind button. It starts WeChat authorization through loginByWeChat when
 * WechatLoginUtil reports WeChat installed, and otherwise only shows a toast asking the user to
 * install it.
 */
package com.jz.tftj.ui.login.bind

import android.widget.TextView
import com.jz.tftj.utils.wechat.WechatLoginUtil

/**
 * desc   : 微信授权
 */
class WechatSubmitClick(private val activity: BindWechatActivity) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        val isWXAppInstalled = WechatLoginUtil.newInstance().isWXAppInstalled(activity)
        if (isWXAppInstalled) {
            activity.loginByWeChat()
        } else {
            activity.showToast("请先安装微信!")
        }
    }
}
