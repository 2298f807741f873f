package com.jz.tftj.model

/**
 * JS 调用原生时传入的参数
 */
class AdDetailJsCallBackBean(
    val url: String?,
    val title: String?,
    val referer: String?,
    val phone: String?,
    // 1-横屏 其他-竖屏
    val orientation: Int?,
    // 右侧按钮点击后回调的 js 方法名
    val js_method: String?,
)
