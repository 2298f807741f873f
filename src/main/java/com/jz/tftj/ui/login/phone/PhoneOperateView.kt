/*
 * Callback contract that PhoneOperatePresenter calls with each request's outcome and
 * PhoneOperateActivity implements: success and failure pairs for the SMS, binding, phone-login,
 * WeChat-login and cancellation requests, plus a choice among several WeChat accounts.
 */
package com.jz.tftj.ui.login.phone

import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.model.AccountCancellationBean
import com.jz.tftj.model.BindBean
import com.jz.tftj.model.UserMainInfoBean

interface PhoneOperateView {
    fun onGetCancellationSuccess(bean: AccountCancellationBean)
    fun onGetCancellationFail(msg: String?)

    fun sendSmsSuccess()
    fun sendSmsFailure(msg: String?)

    fun submitSuccess(userInfo: UserMainInfoBean?, token: String?, phone: String?)
    fun submitFailure(msg: String?)

    fun telLoginSuccess(bean: UserMainInfoBean)
    fun telLoginFailure(e: ApiException)

    fun wxLoginSuccess(bean: UserMainInfoBean)
    fun wxLoginFailure(msg: String?)

    fun selectWxToLogin(bindMoreWxBean: List<BindBean>)
}
