/*
 * Application class that exposes itself through a static accessor and initializes logging, storage
 * and core SDKs on startup. It starts further SDKs only once a stored agreement flag is set, and
 * it offers helpers for login navigation, logout and restarting the app.
 */
package com.jz.tftj

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import com.blankj.rxbus.RxBus
import com.dylanc.loadingstateview.LoadingStateView
import com.jz.core.utils.LogUtil
import com.jz.tftj.common.base.DefaultViewDelegates
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.ui.login.LoginActivity

class TfApplication : Application() {

    companion object {
        /**
         * Set in onCreate to the application object the system creates; after that, getInstance
         * returns that object.
         */
        private var instance: TfApplication? = null
        fun getInstance(): TfApplication {
            if (instance == null) {
                instance = TfApplication()
            }
            return instance!!
        }
    }

    fun gotoLogin(isGotoMain: Boolean = false) {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("isgotoMain", isGotoMain)
        startActivity(intent)
    }

    fun logout() {
        LocalRemark.cleanToken()
        LocalRemark.cleanRefreshToken()
        // If no user main info is stored, the safe-call gives null, and null is passed to
        // refreshUserInfo.
        LocalBeanInfo.refreshUserInfo(LocalBeanInfo.userMainInfo?.apply {
            this.user_info = null
        })
        // Posted only after the tokens and user info are cleared, so LOGOUT subscribers see the
        // logged-out state.
        RxBus.getDefault().post(MessageEvent(MessageTAG.LOGOUT))
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so that any getInstance call during the setup below returns this object.
        instance = this
        SdkInitHelper.initXLog(this)
        SdkInitHelper.initMMKV(this)
        SdkInitHelper.initJzCore(this)

        // The SDKs below start only when the stored agreement setting is true; the three
        // initializers above run on every launch.
        if (LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)) {
            // 初始化Sentry
            SdkInitHelper.initSentry(this)
            // 初始化阿里一键登录
            SdkInitHelper.initAliPhoneNumberAuth(this)
            //初始化神策采集
            SdkInitHelper.initSensorsAnalytics(this)
            //初始化OAID
            SdkInitHelper.initOAID()
        }
        RunEnvironmentConfig.checkDebugEnvSetting()
        Http.initHttpService()
        LoadingStateView.setViewDelegatePool(DefaultViewDelegates.delegate)

        LogUtil.setDebug(RunEnvironmentConfig.isDevEnvironment())
    }

    fun restartApp(context: Context) {
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).apply {
            // Kills this package's background processes and then relaunches the launcher activity;
            // CLEAR_TASK drops the existing back stack, so the activity becomes the root of a new
            // task.
            killBackgroundProcesses("com.jz.tftj")
            context.startActivity(
                context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
