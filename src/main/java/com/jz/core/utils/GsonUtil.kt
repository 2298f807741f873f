/*
 * Uses Gson to turn JSON into a MutableList, with the target type built at runtime from the
 * element class.
 */
package com.jz.core.utils

import com.google.gson.Gson

object GsonUtil {
       fun <T> parseString2List(json: String?, clazz: Class<*>): MutableList<T> {
        val type = ParameterizedTypeImpl(clazz)
        return Gson().fromJson(json, type)
    }
}
