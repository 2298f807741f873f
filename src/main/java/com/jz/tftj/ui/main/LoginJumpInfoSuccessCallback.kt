/*
 * Passes the nested jump info to onLoginJumpInfoSuccess; an answer whose info is null never
 * reaches the view.
 */
package com.jz.tftj.ui.main

import com.jz.tftj.model.LoginJumpInfoBean

/**
 * getLoginJumpInfo 成功：跳转信息交给页面
 */
class LoginJumpInfoSuccessCallback(private val presenter: MainPresenter) : (LoginJumpInfoBean) -> Unit {
    override fun invoke(it: LoginJumpInfoBean) {
        it.info?.let { info -> presenter.view.onLoginJumpInfoSuccess(info) }
    }
}
