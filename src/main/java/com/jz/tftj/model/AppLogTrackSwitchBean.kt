package com.jz.tftj.model

/**
 * 【数据实体类】
 */
data class AppLogTrackSwitchBean(
    // 1-打开,0-关闭
    val status: Int?
)
