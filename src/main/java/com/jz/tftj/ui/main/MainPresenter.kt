/*
 * Sends the main screen's network requests through BasePresenter.load, with each request paired
 * with success and failure callback objects built around this presenter. Some requests depend on
 * local state: device config needs the main agreement flag, and the DNS domain list is skipped in
 * the dev environment. Apart from that, it builds and sends a Sentry message of user and device
 * identifiers, which is stored as sent on first use. MainActivity creates it with itself as the
 * view.
 */
package com.jz.tftj.ui.main

import android.content.Context
import com.github.gzuliyujiang.oaid.DeviceID
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.OAIDHelper
import com.jz.tftj.common.helper.SentryHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.model.NextStepParamBean
import com.jz.tftj.utils.PhoneUtil

class MainPresenter(val view: MainView) : BasePresenter() {

    val TAG = "MainPresenter"

    /**
     * Sends a NextStepParamBean built with 1; MainActivity calls this after each LOGIN event.
     */
    fun reportNextStep() {
        val reportNextStepParamBean = NextStepParamBean(1)
        XLogUtils.d("$TAG --> reportNextStep")
        load(Http.httpGatewayHostService.reportNextStep(reportNextStepParamBean),
            ReportNextStepSuccessCallback(this),
            ReportNextStepFailureCallback(this)
        )
    }

    /**
     * 上报设备信息
     */
    fun reportDeviceInfo() {
        XLogUtils.d("$TAG --> reportDeviceInfo")
        load(
            Http.httpGatewayHostService.reportDeviceInfo(),
            ReportDeviceInfoSuccessCallback(this), ReportDeviceInfoFailureCallback(this)
        )
    }

    /**
     * 检测更新
     */
    fun checkUpdate() {
        // is_pop is always 1, and no failure callback is passed.
        val map = HashMap<String, Any>()
        map["is_pop"] = 1
        load(
            Http.httpGatewayHostService.getUpdateInfo(map),
            CheckUpdateSuccessCallback(this)
        )
    }

    /**
     * 获取app 相关信息
     */
    fun getAppConfig() {
        XLogUtils.d("$TAG --> getAppConfig")
        load(
            Http.httpPreHostService.getAppConfig(HashMap()),
            AppConfigSuccessCallback(this), AppConfigFailureCallback(this)
        )
    }

    /**
     * 获取设备配置
     */
    fun getDeviceConfig() {
        // Without the agreement nothing is requested, so the device config callbacks never fire.
        val isAgree =
            LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)
        if (!isAgree) {
            XLogUtils.d("$TAG --> getDeviceConfig -- 未同意隐私政策")
            return
        }
        XLogUtils.d("$TAG --> getDeviceConfig")
        load(
            Http.httpGatewayHostService.getDeviceConfig(HashMap()),
            DeviceConfigSuccessCallback(this), DeviceConfigFailureCallback(this)
        )
    }

    /**
     * 获取域名列表
     */
    fun getDnsDomainList() {
        if (RunEnvironmentConfig.isDevEnvironment()) return
        XLogUtils.d("$TAG --> getDnsDomainList")
        load(
            Http.httpPreHostService.getDnsDomainList(),
            DnsDomainListSuccessCallback(this), DnsDomainListFailureCallback(this)
        )
    }

    /**
     * 获取登录跳转信息
     */
    fun getLoginJumpInfo() {
        XLogUtils.d("$TAG --> getLoginJumpInfo")
        load(
            Http.httpGatewayHostService.getLoginJumpInfo(HashMap()),
            LoginJumpInfoSuccessCallback(this), LoginJumpInfoFailureCallback(this)
        )
    }

    /**
     * 获取隐私信息
     */
    fun getPrivacyList() {
        // Sends the last stored privacy version, or an empty string on first run, together with a
        // fixed application_type of 6.
        val privacyVersion = LocalRemark.getRemark(LocalRemark.KEY_PRIVACY_VERSION)
        val map = HashMap<String, Any>()
        map["version"] = privacyVersion ?: ""
        map["application_type"] = 6
        load(
            Http.httpMainService.getPrivacyList(map),
            PrivacyListSuccessCallback(this), PrivacyListFailureCallback
        )
    }

    fun reportPushSetting() {
        XLogUtils.d("$TAG --> reportPushSetting")
        load(
            Http.httpMainService.reportPushSetting(HashMap()),
            ReportPushSettingSuccessCallback(this), ReportPushSettingFailureCallback(this)
        )
    }

    /**
     * Reports once, and only when the user is logged in, the report flag is unset and the main
     * agreement is accepted; it is called both from handleDeviceInfo and after LOGIN, and
     * whichever call first meets all three conditions sends the report.
     */
    fun reportSentry(context: Context) {
        try {
            val isLogin = LocalRemark.isLogin()
            val uploadSentry =
                LocalSetting.isSetting(LocalSetting.KEY_HAS_REPORT_SENTRY)
            val isMainAgreement = LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)
            if (isLogin && uploadSentry.not() && isMainAgreement) {

                XLogUtils.d("$TAG --> reportSentry -- isLogin：$isLogin")

                uploadSentry.not().apply {
                    // The flag is set before sending, so if reportMsg throws, the report still
                    // counts as sent and is not retried.
                    LocalSetting.setting(true, LocalSetting.KEY_HAS_REPORT_SENTRY)
                    SentryHelper.reportMsg(SentryHelper.EVENT_NAME_USER_INFO, buildSentryMessage(context))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$TAG --> reportSentry -- 发生异常：${e.message}")
        }
    }

    /**
     * Reports device info, then tries the Sentry report; MainActivity calls this on each
     * initSuccess.
     */
    fun handleDeviceInfo(context: Context) {
        try {
            reportDeviceInfo()
            reportSentry(context)
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtils.d("$TAG --> handleDeviceInfo -- 发生异常：${e.message}")
        }
    }

    companion object {
        /**
         * Always starts with the header line and adds the identifier lines only when the main
         * agreement is accepted; any null value is written as the text null.
         */
        fun buildSentryMessage(context: Context): String {
            val isMainAgreement = LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)

            var msg = "信息如下：\n"

            if (isMainAgreement) {
                msg += buildString {
                    append("user_id: ")
                    append(LocalBeanInfo.userMainInfo?.user_info?.user_id)
                    append('\n')
                }
                msg += buildString {
                    append("android_id: ")
                    append(PhoneUtil.getAppDeviceNo(context))
                    append('\n')
                }
                msg += buildString {
                    append("app_device_oaid：")
                    append(OAIDHelper.oaid)
                    append('\n')
                }
                msg += buildString {
                    append("is_support_oaid：")
                    append(DeviceID.supportedOAID(context))
                    append('\n')
                }
            }
            return msg
        }
    }
}
