/*
 * Runs the login screen. The screen offers WeChat, phone-number and one-key login, plus a way in
 * without logging in. LoginPresenter makes the network calls and reports back through the
 * LoginView callbacks. One-key login goes from oneKeyLogin through mPresenter.oneClickLogin to
 * onOneClickLoginSuccess, and every outcome ends in clearAuthPage so the auth page is closed.
 * Every completed login goes through submitSuccess, which either sends an account that has no
 * phone to PhoneOperateActivity or saves the tokens and finishes with RESULT_OK. The gotoMain
 * flag, read from the launch intent, decides whether MainActivity is opened afterwards.
 */
package com.jz.tftj.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.rxbus.RxBus
import com.gyf.immersionbar.ImmersionBar
import com.jz.core.extension.onClick
import com.jz.core.extension.startAct
import com.jz.core.extension.viewShow
import com.jz.log_lib.XLogUtils
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.AliPhoneNumberAuthHelper
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.helper.SentryHelper
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.databinding.ActivityLoginBinding
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.model.AccountCancellationBean
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.model.UserMainInfoBean
import com.jz.tftj.ui.login.bind.BindWechatActivity
import com.jz.tftj.ui.login.phone.PhoneOperateActivity
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.utils.TextUtils
import com.jz.tftj.utils.wechat.WechatLoginUtil
import com.jz.tftj.widget.dialog.AccountCancellationDialog
import com.jz.tftj.widget.dialog.PermissionDialog
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginActivity : BaseBindingActivity<ActivityLoginBinding, LoginPresenter>(), LoginView {

    /**
     * Prefix for every XLogUtils message written by this activity.
     */
    val tag = "LoginActivity"
    /**
     * Set in initViewAndData to one of two labels, depending on whether the one-key login
     * environment check passed.
     */
    var loginButtonText = ""

    /**
     * 是否跳转到首页
     */
    var gotoMain = true

    companion object {
        /**
         * A null context does nothing. isgotoMain is stored under the "isgotoMain" extra that
         * initViewAndData reads back into gotoMain, and isCheckDoubleClick is passed straight to
         * startAct.
         */
        fun start(context: Context?, isCheckDoubleClick: Boolean = true, isgotoMain: Boolean = true) {
            context?.let { ctx ->
                val extras = Bundle().apply {
                    putBoolean("isgotoMain", isgotoMain)
                }
                ctx.startAct(LoginActivity::class.java, extras, isCheckDoubleClick)
            }
        }

        /**
         * 跳转手机号操作页
         * @param context LoginActivity
         * @param securityKey String
         * @param type Int
         */
        fun startPhoneOperate(context: LoginActivity, securityKey: String = "", type: Int = LOGIN_TYPE_OTHER) {
            // Passes the activity's current gotoMain, so the phone page follows this screen's
            // choice of whether to open the main page. When called with defaults, type is
            // LOGIN_TYPE_OTHER (0) and the token is an empty string.
            PhoneOperateActivity.startForResult(context, type, context.gotoMain, token = securityKey)
        }

        /**
         * 关闭阿里一键登录授权页面
         */
        fun clearAuthPage() {
            // Each step uses a safe call, so nothing happens when getAuthHelper returns null.
            // Clearing the auth listener last stops later callbacks from the auth page reaching
            // this activity.
            AliPhoneNumberAuthHelper.getInstance().getAuthHelper()?.hideLoginLoading()
            // 关闭授权页面UI
            AliPhoneNumberAuthHelper.getInstance().getAuthHelper()?.quitLoginPage()
            // 释放授权回调监听器
            AliPhoneNumberAuthHelper.getInstance().getAuthHelper()?.setAuthListener(null)
        }

        /**
         * 登录方式：其他方式登录
         */
        const val LOGIN_TYPE_OTHER = 0

        /**
         * 登录方式：一键登录
         */
        const val LOGIN_TYPE_ONE_KEY = 1

        /**
         * 登录方式：微信登录
         */
        const val LOGIN_TYPE_WECHAT = 2

        /**
         * 登录方式：手机号登录
         */
        const val LOGIN_TYPE_PHONE = 3
    }

    override fun initViewAndData() {
        XLogUtils.d("$tag --> initViewAndData")

        // A missing extra gives true, the same default that start uses.
        gotoMain = intent.getBooleanExtra("isgotoMain", true)

        // Applies a transparent status bar with dark icons; the settings only take effect when
        // init() is called on the configured builder.
        with(ImmersionBar.with(this, false)) {
            this.transparentStatusBar()
            this.statusBarDarkFont(true)
        }.init()

        binding.apply {
            // Looking around is the only entry that does not need the agreement box to be checked;
            // the others ask for it in the agreement tips dialog.
            tvLoginGotoMain.onClick(LookAroundClickAction(this@LoginActivity))
            cvLoginGotoWxlogin.onClick(WechatLoginClickAction(this@LoginActivity, this))
            loginPhoneTv.onClick(PhoneLoginClickAction(this@LoginActivity, this))
            tvLoginOneKey.onClick(OneKeyLoginClick(this@LoginActivity, this))

            cbLoginAgreement.setOnCheckedChangeListener(CheckedChangeListener(this@LoginActivity, 0))


            // 用户协议
            tvLoginUserAgreement.text = TextUtils.getMultiSpannableText(
                "《用户协议》《隐私政策》",
                TextUtils.StrStyleParam("《隐私政策》", object : ClickableSpan() {
                    // Opens the privacy page in the H5 activity and reports the tap through
                    // SensorsDataAutoTrackHelper.trackViewOnClick.
                    override fun onClick(widget: View) {
                        this@LoginActivity.startH5Act(
                            "《隐私政策》", RunEnvironmentConfig.getH5PrivacyAgreement()
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }

                    // super applies the default link styling first; the lines after it remove the
                    // underline and background, so the colour comes only from the
                    // ForegroundColorSpan passed with this span.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isLinearText = false
                        ds.bgColor = resources.getColor(com.jz.core.R.color.transparent)
                    }
                }, ForegroundColorSpan(ContextCompat.getColor(this@LoginActivity, R.color.color_4174D9))),

                TextUtils.StrStyleParam("《用户协议》", object : ClickableSpan() {
                    // Same handling as the privacy span, but opens the user agreement URL.
                    override fun onClick(widget: View) {
                        this@LoginActivity.startH5Act(
                            "《用户协议》", RunEnvironmentConfig.getH5UserAgreement()
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isLinearText = false
                        ds.bgColor = resources.getColor(com.jz.core.R.color.transparent)
                    }
                }, ForegroundColorSpan(ContextCompat.getColor(this@LoginActivity, R.color.color_4174D9)))
            )
            // A transparent highlight stops the tapped span from flashing a selection colour.
            tvLoginUserAgreement.highlightColor = resources.getColor(com.jz.core.R.color.transparent)
            // ClickableSpan taps are delivered only when the TextView has a LinkMovementMethod.
            tvLoginUserAgreement.movementMethod = LinkMovementMethod.getInstance()


            // 检查环境是否支持一键登录
            val isEnvAvailable = AliPhoneNumberAuthHelper.getInstance().checkEnvAvailable()
            XLogUtils.d("$tag --> checkOneKeyLoginEnvAvailable -- isEnvAvailable:$isEnvAvailable")
            // The one-key button is hidden when the environment check fails, so oneKeyLogin is
            // only reachable when it passed.
            tvLoginOneKey.viewShow(isEnvAvailable)
            loginButtonText = if (isEnvAvailable) "快速登录" else "正常登录"

            mPresenter.statisticsLoginView()
        }
    }

    override fun loadPresenter(): LoginPresenter = LoginPresenter(this)


    /**
     * Always refreshes LocalBeanInfo first. A null or empty phone sends the user to
     * PhoneOperateActivity with security_key and saves no token locally; this screen then stays
     * open until onActivityResult receives that page's OK result. With a phone, both tokens are
     * saved (a null refresh_token is stored as ""), user info is refreshed from the network, the
     * success is tracked, LOGIN is posted on RxBus, and the activity finishes with RESULT_OK.
     */
    override fun submitSuccess(t: UserMainInfoBean) {
        dismissLoadingDialog()
        // 登录数据刷新到全局单例变量中
        LocalBeanInfo.refreshUserInfo(t)

        // 判断用户资料是否完整
        var isUserDataUncomplete = t.user_info?.phone.isNullOrEmpty()

        // 资料不完整
        if (isUserDataUncomplete) {
            XLogUtils.d("$tag --> 登录成功 -- 绑定手机")
            // Calls the companion overload, so type is LOGIN_TYPE_OTHER and gotoMain is carried
            // over.
            startPhoneOperate(this@LoginActivity, t.security_key)

        } else {
            XLogUtils.d("$tag --> 登录成功 -- 资料完整")
            // 本地保存securityKey
            LocalRemark.remark(t.security_key, LocalRemark.KEY_TOKEN)
            // refreshToken
            LocalRemark.remark(t.refresh_token ?: "", LocalRemark.KEY_REFRESH_TOKEN)

            LocalBeanInfo.httpRefreshUserInfo()

            // 登录成功：神策埋点
            val isNewUser = t.app_info?.is_new_user ?: 0
            // Success is tracked as (isNewUser, 1), where a missing app_info counts as 0. Every
            // failure path in this class tracks (-1, 0) instead.
            SensorsAnalyticsHelper.trackAppLoginEven(isNewUser, 1)

            // Posted after both tokens are saved, so subscribers reacting to LOGIN can read them.
            RxBus.getDefault().post(MessageEvent(MessageTAG.LOGIN))

            dismissLoadingDialog()
            // When gotoMain is false, no toast is shown and no page is opened; the caller only
            // receives RESULT_OK.
            if (gotoMain) {
                showToast("登录成功")
                startAct(MainActivity::class.java)
            }
            setResult(RESULT_OK)
            finish()
            XLogUtils.d("$tag --> finishActivity")
        }
    }

    /**
     * Only logs; no dialog is dismissed and nothing is shown to the user.
     */
    override fun submitFailure(msg: String) {
        XLogUtils.d("$tag --> submitFailure: $msg")
    }

    /**
     * 一键登录 -> 成功回调
     */
    override fun onOneClickLoginSuccess(bean: UserMainInfoBean) {
        dismissLoadingDialog()
        /**
         * 审核模式，展示注册页面
         * 1、审核模式，不判断是否注册，昵称为空时跳到注册流程页面
         * 2、非审核模式，判断是否注册，未注册时跳到注册页面
         */
        clearAuthPage()
        val reviewMode = Constants.isReviewMode()
        // Traced cases: not review mode with user_id 5 goes to submitSuccess; not review mode with
        // user_id 0 goes to BindWechatActivity; review mode with a non-empty nickname goes to
        // submitSuccess whatever the user_id; review mode with a null or empty nickname goes to
        // BindWechatActivity.
        if (reviewMode || bean.user_info.user_id != 0) {
            if (!reviewMode) {
                submitSuccess(bean)
                return
            }
            if (!bean.user_info.nickname.isNullOrEmpty()) {
                submitSuccess(bean)
                return
            }
        }
        BindWechatActivity.startForResult(this, bean.security_key)
    }

    /**
     * 一键登录 -> 失败回调
     */
    override fun onOneClickLoginFail(e: ApiException) {
        // Logs, shows the code in a toast, tracks the failure as (-1, 0) and closes the auth page.
        XLogUtils.d("$tag --> onOneClickLoginFail -- code:${e.code},message:${e.message}")
        showToast("一键登录失败(code:${e.code})：${e.msg}")
        SensorsAnalyticsHelper.trackAppLoginEven(-1, 0)
        clearAuthPage()
    }

    override fun onLoginFail(e: ApiException) {
        dismissLoadingDialog()
        XLogUtils.d("$tag --> onLoginFail -- code:${e.code},message:${e.message}")
        // For code 1014 no toast or failure tracking happens here; the presenter fetches the
        // cancellation content, and the result arrives in onGetCancellationSuccess or
        // onGetCancellationFail.
        if (e.code == 1014) {
            // 账号已注销
            mPresenter.getCancelAccountContent()
        } else {
            showToast("登录失败(code:${e.code})：${e.msg}")
            SensorsAnalyticsHelper.trackAppLoginEven(-1, 0)
        }
    }

    /**
     * 获取注销时账号显示内容回调 -> 成功回调
     */
    override fun onGetCancellationSuccess(bean: AccountCancellationBean) {
        dismissLoadingDialog()
        // Shows the fetched cancellation content in a dialog.
        AccountCancellationDialog(this).apply {
            accountCancellationBean = bean
        }.showDialog(false)
    }

    /**
     * 获取注销时账号显示内容回调 -> 失败回调
     */
    override fun onGetCancellationFail(e: ApiException) {
        dismissLoadingDialog()
        // Falls back to a fixed service-error text when the exception carries no msg.
        showToast(e.msg ?: "服务异常")
    }

    /**
     * 未同意隐私政策（游客模式）时先弹出隐私政策弹窗，返回 true 表示已弹出、本次点击不再继续
     */
    fun isShowVisitorDialog(): Boolean {
        // Returns false at once after the agreement flag has been saved. Otherwise it shows the
        // dialog and returns true before the user answers. Only allowCallback saves the flag and
        // starts the SDKs, so the next call after a user allows returns false.
        if (LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)) return false
        PermissionDialog(this).apply {
            allowCallback = {
                LocalSetting.setting(true, LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)
                SdkInitHelper.initSentry(applicationContext)
                SdkInitHelper.initAliPhoneNumberAuth(applicationContext)
                SdkInitHelper.initSensorsAnalytics(applicationContext)
                SdkInitHelper.initOAID()
            }
        }.showDialog(false)
        return true
    }

    /**
     * 登录失败埋点
     */
    fun trackAppLoginFailEven() {
        // Records the same (-1, 0) failure event used by the other failure paths in this class.
        SensorsAnalyticsHelper.trackAppLoginEven(-1, 0)
    }

    /**
     * 跳转手机号操作页
     * @param securityKey 绑定手机号时的登录凭证
     * @param phoneType PhoneOperateActivity.BIND / LOGIN
     * @param isGotoMain 1 时登录后进入首页（本页也需要进入首页）
     */
    fun startPhoneOperate(securityKey: String?, phoneType: Int, isGotoMain: Int) {
        // The phone page opens main only if both agree. For example, isGotoMain 1 with gotoMain
        // false passes false, and isGotoMain 0 passes false. A null securityKey becomes "".
        PhoneOperateActivity.startForResult(this, phoneType, isGotoMain == 1 && gotoMain, token = securityKey.orEmpty())
    }

    /**
     * The loading dialog stays up after a successful authorization until a presenter callback such
     * as submitSuccess or onLoginFail dismisses it; on failure it is dismissed here.
     */
    fun loginByWeChat() {
        showLoadingDialog()
        WechatLoginUtil.newInstance().login(this, object : WechatLoginUtil.LoginResultListener {
            override fun onFailure(errorCode: String?) {
                XLogUtils.d("$tag --> 微信授权失败 -- errorCode:$errorCode")
                dismissLoadingDialog()
                showToast("微信授权失败(errorCode:$errorCode)")
                SensorsAnalyticsHelper.trackAppLoginEven(-1, 0)
            }

            override fun onSuccess(code: String) {
                XLogUtils.d("$tag --> 微信授权成功")
                // The authorization code is exchanged for a login by the presenter, which reports
                // back through the LoginView callbacks.
                mPresenter.wxLogin(code)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for PhoneOperateActivity.REQUEST_CODE finishes this screen, and it
        // passes RESULT_OK on.
        if (resultCode == RESULT_OK && requestCode == PhoneOperateActivity.REQUEST_CODE) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 一键登录
     */
    fun oneKeyLogin() {
        // Shows the loading dialog, then asks AliPhoneNumberAuthHelper for a token through the
        // listener below; the value 5000 is passed unchanged to the helper.
        XLogUtils.d("$tag --> checkOneKeyLogin")
        showLoadingDialog()
        AliPhoneNumberAuthHelper.getInstance().oneKeyLogin(this, 5000, object : TokenResultListener {
            // Every failure dismisses the loading dialog and tracks (-1, 0). Any code other than
            // 700000 is also sent to Sentry and shown in a toast, while 700000 only closes the
            // page. If TokenRet.fromJson throws, the catch still closes the auth page.
            override fun onTokenFailed(ret: String?) {
                try {
                    dismissLoadingDialog()
                    SensorsAnalyticsHelper.trackAppLoginEven(-1, 0)
                    XLogUtils.d("$tag --> oneKeyLogin -- onTokenFailed: $ret")
                    val tokenRet = TokenRet.fromJson(ret)
                    if (tokenRet.code != "700000") {
                        SentryHelper.reportMsg(SentryHelper.EVENT_NAME_ONE_KEY_LOGIN, "ret:$ret")
                        showToast("一键登录失败onTokenFailed(code:${tokenRet.code})：${tokenRet.msg}")
                    }

                    clearAuthPage()
                } catch (e: Exception) {
                    e.printStackTrace()
                    clearAuthPage()
                }
            }

            // Only code 600000 passes the token to mPresenter.oneClickLogin; 600001 is only logged
            // and any other code is ignored. The auth page stays open on this path until
            // onOneClickLoginSuccess or onOneClickLoginFail calls clearAuthPage.
            override fun onTokenSuccess(ret: String?) {
                try {
                    dismissLoadingDialog()
                    XLogUtils.d("$tag --> oneKeyLogin -- onTokenSuccess")
                    val tokenRet = TokenRet.fromJson(ret)
                    if ("600001" == tokenRet.code) {
                        XLogUtils.d(
                            "$tag --> oneKeyLogin -- onTokenSuccess -- 授权页唤起成功(code:${tokenRet.code})"
                        )
                    }
                    if ("600000" == tokenRet.code) {
                        val token = tokenRet.token
                        XLogUtils.d(
                            "$tag --> oneKeyLogin -- onTokenSuccess -- 获取token成功"
                        )
                        mPresenter.oneClickLogin(token)
                    }
                } catch (e: Exception) {
                    // A parse failure is logged, reported to Sentry with the raw ret, shown in a
                    // toast and ends with the auth page closed.
                    e.printStackTrace()
                    XLogUtils.d(
                        "$tag --> oneKeyLogin -- onTokenSuccess -- 解析异常: ${e.message},ret:${ret}"
                    )
                    SentryHelper.reportMsg(SentryHelper.EVENT_NAME_ONE_KEY_LOGIN, "解析异常：${e.message},ret:${ret}")
                    showToast("一键登录失败，解析异常:${e.message}")
                    clearAuthPage()
                }
            }
        })

        // 授权页控件点击事件
        AliPhoneNumberAuthHelper.getInstance().setUIClickListener { code, _, jsonString ->
            XLogUtils.d("$tag --> oneKeyLogin -- onUIClick -- code:$code,jsonString:$jsonString")
        }

    }
}
