package com.jz.tftj.ui.login.bind

import com.jz.tftj.model.UserMainInfoBean

/**
 * desc   : 绑定微信
 */
interface BindWechatView {

    /**
     * 微信登录成功
     */
    fun wxLoginSuccess(bean: UserMainInfoBean)

    /**
     * 微信登录失败
     */
    fun wxLoginFailure(msg: String?)
}
