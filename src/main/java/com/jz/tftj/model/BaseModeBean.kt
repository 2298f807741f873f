/*
 * An empty open class: subclasses inherit no fields or behavior from it.
 */
package com.jz.tftj.model

open class BaseModeBean
