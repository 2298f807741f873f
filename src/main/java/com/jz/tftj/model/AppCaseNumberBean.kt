package com.jz.tftj.model

/**
 * 备案号
 */
class AppCaseNumberBean(
    val title: String?,
    val link: String?,
)
