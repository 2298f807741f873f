/*
 * Passes the UserMainInfoBean from a successful login submission to the presenter's view through
 * submitSuccess.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.model.UserMainInfoBean

/**
 * desc   : 登录提交，成功回调
 */
class SubmitSuccessCallback(private val presenter: LoginPresenter) : Function1<UserMainInfoBean, Unit> {
    override fun invoke(bean: UserMainInfoBean) {
        presenter.view.submitSuccess(bean)
    }
}
