// Stand-in for the maker's option-update library (not in this tree): the update-info answer.
package com.jz.android_option_update_lib.model

/**
 * Update info as the server sends it; [InfoBean.is_force] 1 means the update is forced.
 */
class UpdateOptionBean(val info: InfoBean?) {
    class InfoBean(
        val app_version: String?,
        val desc: String?,
        val link: String?,
        val is_force: Int?
    )
}
