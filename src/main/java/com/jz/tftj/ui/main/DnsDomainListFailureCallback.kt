/*
 * A failure handler that only logs code and msg. LocalBeanInfo.dnsDomainListBean is not touched,
 * so it keeps whatever was saved before.
 */
package com.jz.tftj.ui.main

import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.http.exception.ApiException

/**
 * getDnsDomainList 失败：继续使用已保存的域名
 */
class DnsDomainListFailureCallback(private val presenter: MainPresenter) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        XLogUtils.d(presenter.TAG + " --> getDnsDomainList -- failure code:${it.code},msg:${it.msg}")
    }
}
