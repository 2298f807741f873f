/*
 * Callbacks the login presenter's requests report to: one-click login success and failure, a
 * general login failure, and the cancellation-content result. They sit on top of BaseSubmitView,
 * typed to UserMainInfoBean.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.common.base.view.BaseSubmitView
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.model.AccountCancellationBean
import com.jz.tftj.model.UserMainInfoBean

interface LoginView : BaseSubmitView<UserMainInfoBean> {

    //一键登录成功
    fun onOneClickLoginSuccess(bean: UserMainInfoBean)


    //一键登录失败
    fun onOneClickLoginFail(e: ApiException)

    //登录失败
    fun onLoginFail(e: ApiException)

    //注销信息获取fail
    fun onGetCancellationFail(e: ApiException)

    //注销信息获取success
    fun onGetCancellationSuccess(bean: AccountCancellationBean)

}
