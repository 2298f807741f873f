package com.jz.core.extension

import com.google.gson.Gson

/** Parses this JSON into clazz through Gson (an empty string gives null). */
fun <T> String.toBean(clazz: Class<T>): T = Gson().fromJson(this, clazz)

fun Any.toJson(): String = Gson().toJson(this)
