/*
 * Sends the splash screen's network requests through BasePresenter.load, passes each result or
 * error to the SplashView, and looks up the device OAID on a background thread. The config reply
 * also sets the review-mode flag in Constants, and any OAID found is stored in OAIDHelper.oaid.
 */
package com.jz.tftj.ui.splash

import android.content.Context
import android.text.TextUtils
import com.jz.core.utils.SystemUtil
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.OAIDFactory
import com.jz.tftj.common.helper.OAIDHelper
import com.jz.tftj.common.http.Http

class SplashPresenter(private val mView: SplashView) : BasePresenter() {

    private val tag = javaClass.simpleName

    fun getAdInfo() {
        val bodyMap = hashMapOf<String, Any>()
        load(
            Http.httpGatewayHostService.advertisingStart(bodyMap),
            { bean -> mView.initSuccess(bean) },
            { e -> mView.initFailure(e) }
        )
    }

    // 获取OAID
    fun getOAID(context: Context) {
        try {
            XLogUtils.d("$tag --> getOAID -- 开始调用获取...")
            // 开启线程获取oaid
            Thread({
                XLogUtils.d("$tag --> getOAID -- 执行获取...")
                val oaidKit = OAIDFactory.getOAIDDeviceId(context) {
                    OAIDHelper.oaid = it
                    XLogUtils.d("$tag --> getOAID -- oaid：$it")
                }
                XLogUtils.d("$tag --> getOAID -- oaidKit：$oaidKit")
                if (!TextUtils.isEmpty(oaidKit)) {
                    OAIDHelper.oaid = oaidKit
                    XLogUtils.d("$tag --> getOAID -- oaidKit\uFF1A$oaidKit")
                }
            }).start()
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$tag --> getOAID -- 发生异常：${e.message}")
        }
    }

    fun getReviewModeConfig(context: Context){
        try {
            val bodyMap = hashMapOf<String, Any>()
            bodyMap["mode"] = 0
            XLogUtils.d("$tag --> getReviewModeConfig:$bodyMap")
            load(
                Http.httpMainService.getPlatformConfig(bodyMap),
                { bean ->
                    // 获取审核模式配置接口成功
                    XLogUtils.d("$tag --> getReviewModeConfig -- onSuccess :$bean")
                    // The view hears of success before the flag is set. Review mode turns on only
                    // when advertising_switch is 1 and affected_version equals the app's
                    // versionName, or an empty string if version info is null: 1.2.0 against app
                    // 1.2.0 gives true, against 1.3.0 false.
                    mView.onReviewModeConfigSuccess(bean)
                    // 判断审核模式开启状态
                    Constants.setReviewMode(bean.advertising_switch == 1 && bean.affected_version == SystemUtil.getAppVersionInfo(context)?.versionName ?: "")
                },
                { e ->
                    mView.onReviewModeConfigFailure(e)
                }
            )
        }catch (e:Exception){
            e.printStackTrace()
            XLogUtils.d("$tag --> getReviewModeConfig -- 发生异常:${e.message}")
        }
    }

}
