/*
 * Callbacks the privacy screen implements for an update-info result or a failure message, which
 * may be null.
 */
package com.jz.tftj.ui.main.mine.privacy

import com.jz.android_option_update_lib.model.UpdateOptionBean

interface PrivacyView {
	fun getUpdateInfoSuccess(bean: UpdateOptionBean)
	fun failure(msg: String?)
}
