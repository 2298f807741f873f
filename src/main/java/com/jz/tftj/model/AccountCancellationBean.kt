package com.jz.tftj.model

/**
 * 注销账号内容
 */
class AccountCancellationBean(
    val cancel_account_page_url: String?,
    val title: String?,
    val content: String?,
)
