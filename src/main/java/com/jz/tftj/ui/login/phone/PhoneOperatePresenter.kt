/*
 * Builds the request maps for the phone screen's server calls and forwards each outcome to the
 * matching PhoneOperateView callback through BasePresenter.load, which takes the request, a
 * success handler and a failure handler whose argument carries msg. Each method makes one request
 * with no local state; the activity decides which to call and in what order.
 */
package com.jz.tftj.ui.login.phone

import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.model.UserMainInfoBean

class PhoneOperatePresenter(val mView: PhoneOperateView) : BasePresenter() {

    fun bindTel(tel: String, code: String, token: String) {
        val map = HashMap<String, Any>().apply {
            put("code", code)
            put("phone", tel)
            put("security_key", token)
        }
        // When the phone already has WeChat accounts, the user picks one of them to log in with.
        // Otherwise submitSuccess receives the token passed in here, not one from the response,
        // plus the typed phone.
        load(Http.httpUserService.bindTel(map), { info: UserMainInfoBean? ->
            val wxList = info?.wx_list
            if (!wxList.isNullOrEmpty()) mView.selectWxToLogin(wxList) else mView.submitSuccess(info, token, tel)
        }, { mView.submitFailure(it.msg) })
    }

    /**
     * Its success callback shows the cancellation dialog; its failure callback shows the message
     * and tracks a failed login.
     */
    fun getCancelAccountContent() {
        val map = HashMap<String, Any>().apply {
            put("type", 2)
        }
        load(Http.httpMainService.getCancelAccountContent(map), { mView.onGetCancellationSuccess(it) }, { mView.onGetCancellationFail(it.msg) })
    }

    fun sendSms(tel: String,) {
        val map = HashMap<String, Any>().apply {
            put("phone", tel)
        }

        load(Http.httpMainService.sendSms(map), { mView.sendSmsSuccess() }, { mView.sendSmsFailure(it.msg) })
    }

    /**
     * Unlike bindTel, submitSuccess here gets the security_key from the response as the token, or
     * null when the response is empty.
     */
    fun submitSelectedWx(login_spm: String, tel: String, code: String, token: String) {
        val map = HashMap<String, Any>().apply {
            put("code", code)
            put("phone", tel)
            put("login_spm", login_spm)
            put("security_key", token)
            put("original_id", SensorsAnalyticsHelper.getSensorsDistinctId())
        }
        load(Http.httpUserService.submitSelectedWx(map), { mView.submitSuccess(it, it?.security_key, tel) }, { mView.submitFailure(it.msg) })
    }

    /**
     * The map allows null values, so a null phone or code is passed on as is; not_force_binding
     * carries the activity's reviewFlag.
     */
    fun telLogin(tel: String?, code: String?, not_force_binding: Int) {
        val map = HashMap<String, Any?>().apply {
            put("code", code)
            put("phone", tel)
            put("original_id", SensorsAnalyticsHelper.getSensorsDistinctId())
            put("not_force_binding", not_force_binding)
        }
        load(Http.httpUserService.loginByPhone(map), { mView.telLoginSuccess(it) }, { mView.telLoginFailure(it) })
    }

    /**
     * The token argument is sent under the "code" key, together with the configured WeChat app id.
     */
    fun wxLogin(token: String, security_key: String) {
        val map = HashMap<String, Any>().apply {
            put("code", token)
            put("security_key", security_key)
            put("appid", RunEnvironmentConfig.getWechatAppId())
            put("original_id", SensorsAnalyticsHelper.getSensorsDistinctId())
        }

        load(Http.httpUserService.loginByWechat(map), { mView.wxLoginSuccess(it) }, { mView.wxLoginFailure(it.msg) })
    }

}
