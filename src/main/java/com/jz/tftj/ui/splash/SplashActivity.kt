/*
 * Shows a fullscreen splash, asks the presenter for the review-mode config and, until the user has
 * agreed once, shows a privacy dialog that gates SDK setup. Each route that goes on ends in
 * keepGo, which opens MainActivity and closes the splash. The dataCallBack flag, set by either
 * config callback, decides whether keepGo opens MainActivity at once or after a further 1.5 s, so
 * a slow config reply delays the switch but never blocks it.
 */
package com.jz.tftj.ui.splash

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jz.core.extension.startAct
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.databinding.ActivitySplashBinding
import com.jz.tftj.model.AdvertisingStartBean
import com.jz.tftj.model.PlatformConfigBean
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.widget.dialog.PermissionDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Des：启动页
 */
class SplashActivity : BaseBindingActivity<ActivitySplashBinding, SplashPresenter>(), SplashView {

    private val tag = javaClass.simpleName
    /**
     * Becomes true once the review-mode config request has answered, whether it succeeded or
     * failed; only keepGo reads it.
     */
    private var dataCallBack: Boolean = false

    @SuppressLint("CheckResult")
    override fun initViewAndData() {

        //设置状态栏隐藏
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()

        // When another activity already sits below this one in its task, the splash closes without
        // requesting config or opening MainActivity.
        if (!isTaskRoot) {
            finish()
            return
        }

        // 获取审核模式开启状态
        mPresenter.getReviewModeConfig(this@SplashActivity)

        // Stays false until the allow callback below stores true, so the dialog shows on every
        // launch until the user allows it.
        val isSetting = LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)
        if (!isSetting) {
            XLogUtils.d("$tag --> initViewAndData -- 展示PermissionDialog")
            Constants.setShowAgreementDialog(true)
            val permissionDialog = PermissionDialog(this@SplashActivity)
            // Stores the agreement first so later launches skip the dialog, then starts the SDKs,
            // fetches the OAID and waits before moving on.
            permissionDialog.allowCallback = {
                XLogUtils.d("$tag --> initViewAndData -- 隐私政策弹框 -- allowCallback")
                LocalSetting.setting(true, LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)
                // 初始化SDK
                SdkInitHelper.initSentry(applicationContext)
                SdkInitHelper.initAliPhoneNumberAuth(applicationContext)
                SdkInitHelper.initSensorsAnalytics(applicationContext)
                SdkInitHelper.initBDConvertSdk(applicationContext, this)
                SdkInitHelper.initOAID()
                // 获取OAID
                mPresenter.getOAID(this)
                delayHandle()
            }
            permissionDialog.cancelCallback = {
                XLogUtils.d("$tag --> initViewAndData -- 隐私政策弹框 -- cancelCallback")
                finish()
            }
            // Visitor mode moves on without storing agreement or starting any SDK, so the dialog
            // shows again next launch; with no delayHandle wait, MainActivity opens after 0 or 1.5
            // s.
            permissionDialog.visitorCallback = {
                XLogUtils.d("$tag --> initViewAndData -- 隐私政策弹框 -- visitorCallback")
                keepGo()
            }
            permissionDialog.showDialog(false)
        } else {
            // Of the SDKs started in the allow callback, only this one is started here.
            SdkInitHelper.initBDConvertSdk(applicationContext, this)
            // 获取OAID
            mPresenter.getOAID(this)
            delayHandle()
        }

    }

    fun delayHandle() {
        XLogUtils.d("$tag --> delayHandle")
        // Two one-second delays mean keepGo runs about 2 s after this call. A cancelled collection,
        // as when the user leaves the splash, goes nowhere.
        lifecycleScope.launch {
            (1..2)
                .asFlow()
                .onEach { delay(1000) }
                .onCompletion {
                    XLogUtils.d("$tag --> delayHandle -- onCompletion")
                    if (it == null) keepGo()
                }
                .collect {
                    XLogUtils.d("$tag --> delayHandle -- $it")
                }
        }
    }

    /**
     * Example: after allowing, delayHandle spends about 2 s; if the config reply is back by then
     * MainActivity opens at once, otherwise after about 3.5 s in all.
     */
    fun keepGo() {
        XLogUtils.d("$tag --> keepGo -- isDataCallBack:$dataCallBack")
        if (dataCallBack) {
            startAct(MainActivity::class.java)
            finish()
            overridePendingTransition(0, 0)
        } else {
            lifecycleScope.launch {
                delay(1500L)
                startAct(MainActivity::class.java)
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun loadPresenter(): SplashPresenter {
        return SplashPresenter(this)
    }

    override fun initSuccess(t: AdvertisingStartBean) {
    }

    override fun initFailure(e: ApiException?) {
    }

    override fun onReviewModeConfigSuccess(bean: PlatformConfigBean) {
        dataCallBack = true
    }

    override fun onReviewModeConfigFailure(e: ApiException) {
        dataCallBack = true
    }

}
