/*
 * Passes only the msg of an ApiException from the WeChat login request to the view's
 * wxLoginFailure.
 */
package com.jz.tftj.ui.login.bind

import com.jz.tftj.common.http.exception.ApiException

/**
 * desc   : 绑定微信失败回调
 */
class WxLoginFailCallback(private val presenter: BindWechatPresenter) : Function1<ApiException, Unit> {
    override fun invoke(exception: ApiException) {
        presenter.view.wxLoginFailure(exception.msg)
    }
}
