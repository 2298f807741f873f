/*
 * Generic view contract that reports an init result: a typed success bean or a nullable failure.
 */
package com.jz.tftj.common.base.view

import com.jz.tftj.common.http.exception.ApiException

/**
 * 初始化用的基础 V 接口
 */
interface BaseInitView<T>: BaseCView {

    fun initSuccess(bean: T)

    fun initFailure(e: ApiException?)

}
