package com.jz.tftj.model

/**
 * 我的 / 系统设置 功能列表项
 */
class MineFunctionItemBean(
    val iconResId: Int,
    var title: String,
)
