/*
 * Singleton supplier that constructs a new PermissionUtils each time it is invoked.
 */
package com.jz.tftj.ui.main.mine.privacy

import com.jz.tftj.utils.PermissionUtils

object PermissionUtilsFactory : () -> PermissionUtils {

        override fun invoke(): PermissionUtils {
            return PermissionUtils()
        }
    }
