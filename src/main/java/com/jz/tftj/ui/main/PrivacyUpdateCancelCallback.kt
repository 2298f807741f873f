/*
 * A stateless singleton whose only effect is one log line; the saved version stays as it was.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils

/**
 * 隐私政策更新弹窗“不同意”：不保存版本，下次启动再次弹出
 */
object PrivacyUpdateCancelCallback : () -> Unit {
    override fun invoke() {
        XLogUtils.d("MainActivity --> PermissionUpdateDialog -- cancel")
    }
}
