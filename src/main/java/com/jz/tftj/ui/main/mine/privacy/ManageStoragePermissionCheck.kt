/*
 * Callback that checks whether the all-files storage permission is granted to the activity and
 * reports that boolean through permissionsFileEnabel; invoke simply delegates to check.
 */
package com.jz.tftj.ui.main.mine.privacy

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class ManageStoragePermissionCheck(private val activity: PermissionWithdrawActivity) : () -> Unit {

        override fun invoke() {
            check()
        }

        fun check() {
            activity.permissionsFileEnabel(
                XXPermissions.isGranted(
                    activity,
                    Permission.MANAGE_EXTERNAL_STORAGE
                )
            )
        }
    }
