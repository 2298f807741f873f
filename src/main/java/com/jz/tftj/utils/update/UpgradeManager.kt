/*
 * Starts an APK download from a URL without any update prompt. A null or empty link gets a toast,
 * and otherwise storage and install permissions are requested. On grant it sets the upgrading flag
 * and opens a download dialog; on refusal it shows a toast.
 */
package com.jz.tftj.utils.update

import android.content.Context
import com.hjq.permissions.Permission
import com.jz.core.utils.ToastUtils
import com.jz.tftj.common.config.Constants
import com.jz.tftj.utils.PermissionUtils
import com.jz.tftj.widget.dialog.DownloadDialog

class UpgradeManager {

    fun updateApk(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            ToastUtils.show("下载失败！下载链接为空")
            return
        }
        PermissionUtils().requestPermission(context,
            arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.REQUEST_INSTALL_PACKAGES
            ),
            "用于下载文件到您的设备上。",
            {
                Constants.setUpgrading(true)
                val downloadDialog = DownloadDialog(context)
                downloadDialog.setUrl(url)
                downloadDialog.showDialog(false)
            },
            {
                ToastUtils.show("下载失败！暂无权限")
            })
    }

    companion object {
        /**
         * Returns a fresh instance each time; the class holds no state.
         */
        fun newInstance(): UpgradeManager{
            return UpgradeManager()
        }
    }
}
