/*
 * PrivacyListSuccessCallback ignores a null or empty version, so such an answer never prompts for
 * consent again.
 */
package com.jz.tftj.model

/**
 * 隐私协议列表，version 变化时需重新同意
 */
class PrivacyListBean(
    val version: String?,
    val list: List<ListBean>?,
) {
    class ListBean(
        val title: String?,
        val link: String?,
    )
}
