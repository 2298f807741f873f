/*
 * Agree handler that stores bean.version under KEY_PRIVACY_VERSION, writing an empty string when
 * the version is null.
 */
package com.jz.tftj.ui.main

import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.model.PrivacyListBean

/**
 * 隐私政策更新弹窗“同意”：保存新版本，之后不再弹出
 */
class PrivacyUpdateAgreeCallback(private val bean: PrivacyListBean) : () -> Unit {
    override fun invoke() {
        LocalRemark.remark(bean.version ?: "", LocalRemark.KEY_PRIVACY_VERSION)
    }
}
