/*
 * Hands the UserMainInfoBean from a successful WeChat login to the view's wxLoginSuccess.
 */
package com.jz.tftj.ui.login.bind

import com.jz.tftj.model.UserMainInfoBean

/**
 * desc   : 绑定微信成功回调
 */
class WxLoginSuccessCallback(private val presenter: BindWechatPresenter) : Function1<UserMainInfoBean, Unit> {
    override fun invoke(bean: UserMainInfoBean) {
        presenter.view.wxLoginSuccess(bean)
    }
}
