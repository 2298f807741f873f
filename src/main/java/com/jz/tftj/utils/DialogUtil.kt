package com.jz.tftj.utils

import android.app.Activity
import com.jz.tftj.widget.dialog.CommonTipsDialog

object DialogUtil {

    /**
     * Asks before leaving for WeChat; "打开" runs [callback], "取消" only closes the dialog.
     */
    fun showOpenWechatTipsDialog(activity: Activity, callback: () -> Unit) {
        CommonTipsDialog(activity)
            .setData(
                "提示",
                "即将打开“微信”小程序，是否继续？",
                cancelText = "取消",
                confirmText = "打开",
                confirm = callback
            )
            .showDialog(true)
    }
}
