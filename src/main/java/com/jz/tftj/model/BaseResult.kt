/*
 * A generic envelope that holds an integer code, a message, a payload of type T and a timestamp,
 * all of them mutable.
 */
package com.jz.tftj.model

/**
 * Json 解析 实体类，包含基本的属性字段
 */
class BaseResult<T> {
    var code = 0
    var msg: String? = null
    var data: T? = null
    var timestamp: Long? = null

    override fun toString(): String {
        // Prints code under the label status.
        return ("BaseResult{" +
                "status=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", timestamp=" + timestamp +
                '}')
    }
}
