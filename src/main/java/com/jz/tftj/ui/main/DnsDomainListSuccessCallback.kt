/*
 * Stores each answer whole in LocalBeanInfo.dnsDomainListBean, replacing the earlier list instead
 * of merging into it.
 */
package com.jz.tftj.ui.main

import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.model.DnsDomainListBean

/**
 * getDnsDomainList 成功：保存域名列表，之后的请求使用这些域名
 */
class DnsDomainListSuccessCallback(private val presenter: MainPresenter) : (DnsDomainListBean) -> Unit {
    override fun invoke(it: DnsDomainListBean) {
        LocalBeanInfo.dnsDomainListBean = it
    }
}
