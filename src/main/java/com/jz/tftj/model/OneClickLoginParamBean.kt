package com.jz.tftj.model

/**
 * 一键登录参数
 */
class OneClickLoginParamBean(
    val token: String?,
    val original_id: String?,
    val reviewMode: Int,
    val shareFamily: Int,
)
