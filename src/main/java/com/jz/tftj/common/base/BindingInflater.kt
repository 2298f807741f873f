package com.jz.tftj.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Creates the binding named by the first type argument of [base] in the class hierarchy of
 * [owner], through the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(
    owner: Class<*>,
    base: Class<*>,
    inflater: LayoutInflater,
    parent: ViewGroup?
): VB {
    var type = owner.genericSuperclass
    while (!(type is ParameterizedType && type.rawType == base)) {
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    val bindingClass = type.actualTypeArguments[0] as Class<*>
    return bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    ).invoke(null, inflater, parent, false) as VB
}
