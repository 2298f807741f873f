/*
 * Base view contract with a single toast callback; msg may be null.
 */
package com.jz.tftj.common.base.view

interface BaseCView {
    fun showToast(msg: String?)
}
