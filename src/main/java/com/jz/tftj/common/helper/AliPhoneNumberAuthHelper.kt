/*
 * Wraps the carrier one-tap login SDK behind a lazily created singleton that holds one
 * PhoneNumberAuthHelper. init obtains that helper with no token listener and applies the secret
 * from RunEnvironmentConfig. oneKeyLogin later obtains the helper again with the caller's
 * listener, clears earlier registered views, applies the login page style and requests a token.
 * setUIClickListener and checkEnvAvailable act on whichever helper was stored last. Before init or
 * oneKeyLogin has run, they do nothing or report false.
 */
package com.jz.tftj.common.helper

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import com.jz.core.utils.LogUtil
import com.jz.log_lib.XLogUtils
import com.jz.tftj.R
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

class AliPhoneNumberAuthHelper {

    private val tag = this::class.java.simpleName

    companion object {  //单例化
        @Volatile
        private var instance: AliPhoneNumberAuthHelper? = null

        fun getInstance(): AliPhoneNumberAuthHelper =
            instance ?: synchronized(this) {
                instance ?: AliPhoneNumberAuthHelper().also { instance = it }
            }
    }

    private var authHelper: PhoneNumberAuthHelper? = null

    fun init(context: Context) {
        XLogUtils.d("$tag --> init")
        authHelper = PhoneNumberAuthHelper.getInstance(context, null)
        // SDK logging follows the app's debug flag, so release builds keep it off.
        authHelper?.reporter?.setLoggerEnable(LogUtil.isDebug())
        authHelper?.setAuthSDKInfo(RunEnvironmentConfig.aliYunSecret)
    }

    fun getAuthHelper(): PhoneNumberAuthHelper? {
        XLogUtils.d("$tag --> getAuthHelper:$authHelper")
        return authHelper
    }

    fun oneKeyLogin(
        context: Context,
        timeout: Int? = 5000,
        listener: TokenResultListener
    ) {
        XLogUtils.d("$tag --> oneKeyLogin")
        // This reassigns the shared field, so later setUIClickListener and checkEnvAvailable calls
        // go to the helper bound to this listener.
        authHelper = PhoneNumberAuthHelper.getInstance(context, listener)
        authHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
        // Clearing any XML and custom views registered earlier keeps them from appearing on this
        // login page alongside the new config.
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper?.removeAuthRegisterViewConfig()
        authHelper?.removePrivacyAuthRegisterViewConfig()
        authHelper?.removePrivacyRegisterXmlConfig()

        val drawable: Drawable? = context.getDrawable(R.drawable.auth_login_btn_bg)
        // Only API level 26 exactly gets BEHIND orientation; every other version is locked to
        // sensor portrait.
        val screenOrientation: Int =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        authHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyColor(Color.parseColor("#66000000"), Color.parseColor("#4174D9"))
                .setNumberTextSpace(0.3f)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setNavColor(Color.parseColor("#F2F5F7"))
                .setStatusBarColor(Color.parseColor("#F2F5F7"))
                .setWebViewStatusBarColor(Color.parseColor("#F2F5F7"))
                .setWebNavColor(Color.parseColor("#F2F5F7"))
                .setNavReturnImgPath("auth_login_nav_back")
                .setNavReturnImgWidth(24)
                .setNavReturnImgHeight(24)
                .setLogoImgPath("icon_login_logo")
                .setSloganText("阿里云提供认证服务")
                .setNavTextColor(Color.parseColor("#000000"))
                .setWebNavTextColor(Color.parseColor("#000000"))
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setWebHiddeProgress(true)
                .protocolNameUseUnderLine(true)
                .setLightColor(true)
                .setBottomNavColor(0)
                .setWebNavTextSizeDp(20)
                .setScreenOrientation(screenOrientation)
                .setLogBtnBackgroundDrawable(drawable)
                .create()
        )
        authHelper?.keepAuthPageLandscapeFullSreen(true)
        authHelper?.keepAllPageHideNavigationBar()
        authHelper?.expandAuthPageCheckedScope(true)
        // A null timeout falls back to 5000 ms, the same as the default. The token or the failure
        // is delivered to the listener passed in above.
        authHelper?.getLoginToken(context, timeout ?: 5000)
    }

    fun setUIClickListener(listener: AuthUIControlClickListener) {
        authHelper?.setUIClickListener(listener)
    }

    fun checkEnvAvailable(): Boolean {
        // A null helper yields false instead of throwing.
        return authHelper?.checkEnvAvailable() ?: false
    }
}
