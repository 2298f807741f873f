/*
 * Callbacks a view gets after a submit request: the result, or a failure message.
 */
package com.jz.tftj.common.base.view

/**
 * 提交类请求的基础 V 接口
 */
interface BaseSubmitView<T> : BaseCView {

    fun submitSuccess(t: T)

    fun submitFailure(msg: String)
}
