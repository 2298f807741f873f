package com.jz.tftj.model

/**
 * 审核模式配置
 */
class PlatformConfigBean(
    // 1-开启
    val advertising_switch: Int?,
    val affected_version: String?,
)
