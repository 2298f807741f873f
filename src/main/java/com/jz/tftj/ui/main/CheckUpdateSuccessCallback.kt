/*
 * Forwards the update answer unchanged to presenter.view.checkUpdateSuccess; this class compares
 * no versions.
 */
package com.jz.tftj.ui.main

import com.jz.android_option_update_lib.model.UpdateOptionBean

/**
 * checkUpdate 成功：交给页面校验版本
 */
class CheckUpdateSuccessCallback(private val presenter: MainPresenter) : (UpdateOptionBean) -> Unit {
    override fun invoke(it: UpdateOptionBean) {
        presenter.view.checkUpdateSuccess(it)
    }
}
