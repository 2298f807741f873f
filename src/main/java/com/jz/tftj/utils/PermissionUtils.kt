package com.jz.tftj.utils

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jz.tftj.widget.dialog.TipsDialog

class PermissionUtils {

    /**
     * Runs [granted] at once when every permission is held. Otherwise [description] is shown
     * first: its confirm asks the system, which leads to [granted] when all are given and to
     * [denied] otherwise; closing it runs [denied].
     */
    fun requestPermission(
        context: Context,
        permissions: Array<String>,
        description: String,
        granted: () -> Unit,
        denied: () -> Unit
    ) {
        if (XXPermissions.isGranted(context, *permissions)) {
            granted()
            return
        }
        TipsDialog(context).apply {
            setTitle("权限申请")
            setTips(description)
            setBtnConfirmText("去授权")
            setOnClickListener(object : TipsDialog.OnClickListener {
                override fun onConfirmClick() {
                    XXPermissions.with(context).permission(*permissions).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) granted()
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            denied()
                        }
                    })
                }

                override fun onCancelClick() {
                    denied()
                }
            })
        }.showDialog(false)
    }
}
