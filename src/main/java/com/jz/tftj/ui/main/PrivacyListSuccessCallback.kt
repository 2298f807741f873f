/*
 * Filters privacy list answers against the saved version before the view sees them.
 */
package com.jz.tftj.ui.main

import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.model.PrivacyListBean

/**
 * getPrivacyList 成功：只有版本与本地保存的不同时才交给页面（页面弹出更新弹窗或直接保存版本）
 */
class PrivacyListSuccessCallback(private val presenter: MainPresenter) : (PrivacyListBean) -> Unit {
    override fun invoke(it: PrivacyListBean) {
        // If the saved version is "2" and the answer is "2", this returns. An answer of "3" goes
        // on to the view. A null or empty version always returns.
        if (it.version.isNullOrEmpty() || it.version == LocalRemark.getRemark(LocalRemark.KEY_PRIVACY_VERSION)) return
        presenter.view.onPrivacyListSuccess(it)
    }
}
