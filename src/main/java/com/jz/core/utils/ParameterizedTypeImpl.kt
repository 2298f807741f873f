package com.jz.core.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The type List<clazz>, so Gson can parse a JSON array into elements of clazz.
 */
class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
    override fun getRawType(): Type = List::class.java
    override fun getOwnerType(): Type? = null
}
