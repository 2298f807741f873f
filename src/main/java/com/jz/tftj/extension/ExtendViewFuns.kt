/*
 * Gates a view's clicks on the login state, which is checked again at every click.
 */
package com.jz.tftj.extension

import android.view.View
import com.jz.tftj.TfApplication
import com.jz.tftj.common.local.LocalRemark

/**
 * 需要登录的点击：未登录时打开登录页
 */
fun <T : View> T.onClickByByAuth(action: (T) -> Unit) {
    // Replaces any click listener already set on the view.
    setOnClickListener {
        if (LocalRemark.isLogin()) action(this) else TfApplication.getInstance().gotoLogin()
    }
}
