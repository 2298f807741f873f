/*
 * Presenter for the login screen. It builds request parameters for the cancellation-content,
 * one-click and WeChat login calls. Each request goes to the base class's load, together with
 * success and fail callbacks bound to this presenter. It also sends analytics events for clicks,
 * page views and popup exposure. The three statistics methods add the same device-config fields,
 * and leave them out entirely when Constants.deviceConfigBean is null.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.model.OneClickLoginParamBean

class LoginPresenter(val view: LoginView) : BasePresenter() {


    //获取注销账号内容
    fun getCancelAccountContent() {
        // Type 2 is the only parameter sent with the cancellation-content request.
        val params = HashMap<String, Any>().apply {
            put("type", 2)
        }
        load(
            Http.httpMainService.getCancelAccountContent(params),
            CancellationSuccessCallback(this),
            CancellationFailCallback(this)
        )
    }


    /**
     * 运营商一键登录
     * @param token spToken
     */
    fun oneClickLogin(token: String?) {
        // Review mode is sent as an integer flag: 1 when Constants.isReviewMode() is true,
        // otherwise 0.
        val reviewMode = if(Constants.isReviewMode()) 1 else 0
        // The token may be null and is passed on as it is; shareFamily is always 1.
        val param = OneClickLoginParamBean(
            token,
            SensorsAnalyticsHelper.getSensorsDistinctId(),
            reviewMode = reviewMode,
            shareFamily = 1
        )
        load(
            Http.httpUserService.oneClickLogin(param),
            OneClickLoginSuccessCallback(this),
            OneClickLoginFailCallback(this)
        )
    }

    /**
     * 登录页面点击
     * @param buttonName 按钮名称
     */
    fun statisticsLoginClick(buttonName: String?, site: String? = null) {

        // LinkedHashMap keeps the keys in insertion order for the tracker.
        val eventParam = LinkedHashMap<String, Any?>().apply {
            Constants.deviceConfigBean?.let {
                put("template_id", it.template_id)
                put("template_name", it.template_name)
                put("popularize_distributor_id", it.distributor_id)
                put("channel_id", it.channel_id)
                put("is_new_user", it.is_new_device)
            }
        }
        SensorsAnalyticsHelper.trackClickEven(buttonName, site, eventParam)
    }

    /**
     * 统计登录页面
     */
    fun statisticsLoginView() {
        val eventParam = LinkedHashMap<String, Any?>().apply {
            // scene_name is put first and is sent even when the device config is missing.
            put("scene_name", SensorsAnalyticsHelper.getLoginType())
            Constants.deviceConfigBean?.let {
                put("template_id", it.template_id)
                put("template_name", it.template_name)
                put("popularize_distributor_id", it.distributor_id)
                put("channel_id", it.channel_id)
                put("is_new_user", it.is_new_device)
            }
        }
        SensorsAnalyticsHelper.trackPageView("登录", eventParam)

    }


    /**
     * 登录弹窗曝光
     */
    fun statisticsPopExposure(popName: String?, site: String? = null) {
        val eventParam = LinkedHashMap<String, Any?>().apply {
            Constants.deviceConfigBean?.let {
                put("template_id", it.template_id)
                put("template_name", it.template_name)
                put("popularize_distributor_id", it.distributor_id)
                put("channel_id", it.channel_id)
                put("is_new_user", it.is_new_device)
            }
        }
        SensorsAnalyticsHelper.trackPopExposure(popName, site = site, eventParam)
    }

    /**
     * 微信登录获取微信openid获取后台token
     * @param token 微信授权的code
     */
    fun wxLogin(token: String) {
        // The WeChat authorisation code, the configured app id and the analytics distinct id are
        // sent together to the WeChat login endpoint.
        val map = HashMap<String, Any>()
        map["code"] = token
        map["appid"] = RunEnvironmentConfig.getWechatAppId()
        map["original_id"] = SensorsAnalyticsHelper.getSensorsDistinctId()
        // Success goes to SubmitSuccessCallback and failure to LoginFailCallback, a different pair
        // from the one-click path's callbacks.
        load(
            Http.httpUserService.loginByWechat(map),
            SubmitSuccessCallback(this),
            LoginFailCallback(this)
        )
    }


}
