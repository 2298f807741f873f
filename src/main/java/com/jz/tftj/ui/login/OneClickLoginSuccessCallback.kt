/*
 * Delivers the UserMainInfoBean from a successful one-click login to the presenter's view through
 * onOneClickLoginSuccess.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.model.UserMainInfoBean

/**
 * desc   : 一键登录成功回调
 */
class OneClickLoginSuccessCallback(private val presenter: LoginPresenter) : Function1<UserMainInfoBean, Unit> {
    override fun invoke(bean: UserMainInfoBean) {
        presenter.view.onOneClickLoginSuccess(bean)
    }
}
