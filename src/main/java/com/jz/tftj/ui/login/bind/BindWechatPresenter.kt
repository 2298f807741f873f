/*
 * Builds the WeChat login request for the bind screen and sends it through BasePresenter.load. The
 * result reaches view through WxLoginSuccessCallback or WxLoginFailCallback.
 */
package com.jz.tftj.ui.login.bind

import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.Http

/**
 * desc   : 绑定微信
 */
class BindWechatPresenter(mView: BindWechatView) : BasePresenter() {

    val view: BindWechatView = mView

    /**
     * token is the WeChat authorization code and is sent under the "code" key.
     */
    fun wxLogin(token: String, security_key: String) {
        val params = HashMap<String, Any>()
        params["code"] = token
        params["security_key"] = security_key
        params["appid"] = RunEnvironmentConfig.getWechatAppId()
        //给服务端传递神策的distinctId
        params["original_id"] = SensorsAnalyticsHelper.getSensorsDistinctId()
        load(
            Http.httpUserService.loginByWechat(params) ,
            WxLoginSuccessCallback(this),
            WxLoginFailCallback(this) ,
        )
    }

}
