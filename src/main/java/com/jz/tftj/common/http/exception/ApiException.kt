package com.jz.tftj.common.http.exception

/**
 * 接口异常：业务码非 0，或网络 / 解析失败（code 为 -1）
 */
class ApiException(val code: Int, val msg: String?) : Exception(msg)
