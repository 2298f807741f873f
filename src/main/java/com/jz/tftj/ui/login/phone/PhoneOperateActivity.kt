/*
 * Runs a phone-number screen that either binds a phone to an account or logs in by phone, chosen
 * by the "phone_type" extra. initViewAndData reads the extras and wires the inputs, then hands
 * sending the SMS, binding and login to PhoneOperatePresenter, which answers through the
 * PhoneOperateView methods below. On success the user info and tokens are stored through
 * LocalBeanInfo and LocalRemark, a LOGIN event goes out on RxBus, an analytics login event is
 * tracked, and the screen finishes with RESULT_OK, opening MainActivity first when gotoMain is
 * set. Failure paths dismiss the loading dialog, show the message and track the failure variant of
 * the login event.
 */
package com.jz.tftj.ui.login.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IntDef
import com.blankj.rxbus.RxBus
import com.jz.core.extension.onClick
import com.jz.core.extension.startAct
import com.jz.core.extension.startActForResult
import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.StyleEnum
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.databinding.ActivityPhoneOperateBinding
import com.jz.tftj.listeners.OnTextWatcher
import com.jz.tftj.model.AccountCancellationBean
import com.jz.tftj.model.BindBean
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.model.UserMainInfoBean
import com.jz.tftj.ui.login.bind.BindWechatActivity
import com.jz.tftj.ui.main.MainActivity
import com.jz.tftj.utils.RxCountDownUtils
import com.jz.tftj.widget.dialog.AccountCancellationDialog
import com.jz.tftj.widget.dialog.AccountClaimDialog
import com.jz.tftj.widget.dialog.CommonTipsDialog

class PhoneOperateActivity : BaseBindingActivity<ActivityPhoneOperateBinding, PhoneOperatePresenter>(), PhoneOperateView {

    companion object {
        /**
         * Default request code for startForResult, and the only code onActivityResult reacts to.
         */
        const val REQUEST_CODE = 9527

        /**
         * @see PhoneType
         */
        @JvmStatic
        fun start(
                context: Context?,
                phoneType: Int = BIND,
                isGotoMain: Boolean = true,
                token: String,
        ) {
            // The bundle keys must match the ones initViewAndData reads; with a null context the
            // safe call skips the launch entirely.
            context?.startAct(PhoneOperateActivity::class.java, Bundle().apply {
                putBoolean("isgotoMain", isGotoMain)
                putInt("phone_type", phoneType)
                putString("token", token)
            })
        }

        /**
         * Launches only when context is a BaseBindingActivity; any other context, or null, does
         * nothing. token defaults to empty, the same value initViewAndData uses when the extra is
         * missing.
         */
        @JvmStatic
        fun startForResult(
                context: Context?,
                phoneType: Int = BIND,
                isGotoMain: Boolean = true,
                requestCode: Int = REQUEST_CODE,
                token: String = "",
        ) {
            (context as? BaseBindingActivity<*, *>)?.startActForResult(PhoneOperateActivity::class.java, requestCode, Bundle().apply {
                putBoolean("isgotoMain", isGotoMain)
                putInt("phone_type", phoneType)
                putString("token", token)
            })
        }

        const val BIND = 0x00//绑定手机号
        const val LOGIN = 0x01//手机号登陆

        /**
         * Source-retained IntDef, so it only lets tooling check values assigned to phoneType; at
         * runtime any Int from the intent is accepted.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(BIND, LOGIN)
        annotation class PhoneType
    }

    /**
     * 1 in review mode, else 0; sent to telLogin as not_force_binding and used by telLoginSuccess
     * to pick which field means binding is still needed.
     */
    private var reviewFlag: Int = 0

    @PhoneType
    private var phoneType: Int = BIND

    private val tag = "PhoneOperateActivity"

    private var gotoMain = true

    private val countDown = RxCountDownUtils()

    private fun postLoginEvent() {
        XLogUtils.d("$tag --> postLoginEvent")
        RxBus.getDefault().post(MessageEvent(MessageTAG.LOGIN))
    }

    /**
     * Taken from the launch intent and sent as security_key by bindTel and submitSelectedWx.
     */
    private var token: String = ""
    /**
     * RESULT_OK is set before either branch finishes, so a caller that used startForResult sees
     * success either way; the toast is shown only when MainActivity is opened.
     */
    private fun finishLogin(msg: String?) {
        XLogUtils.d("$tag --> finishActivity")
        dismissLoadingDialog()
        setResult(RESULT_OK)
        if (gotoMain) {
            showToast(msg)
            startAct(MainActivity::class.java)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Failure variant of the login analytics event: the second argument is 0 here, while the
     * success paths pass 1 together with is_new_user.
     */
    private fun trackLoginEvent() {
        SensorsAnalyticsHelper.trackAppLoginEven(-1, 0)
    }

    override fun initViewAndData() {
        gotoMain = intent.getBooleanExtra("isgotoMain", true)
        phoneType = intent.getIntExtra("phone_type", BIND)
        token = intent.getStringExtra("token") ?: ""
        when (phoneType) {
            BIND -> {
                setNavBarTitle("绑定手机号", style = StyleEnum.NavBar.White)
                binding.phoneOperateTitleTv.text = "绑定手机号"
                // In bind mode, once the user-info refresh calls back, tvBindTelNo (whose click
                // just finishes the screen) is hidden.
                LocalBeanInfo.httpRefreshUserInfo(false) {
                    binding.tvBindTelNo.visibility = View.GONE
                }
            }
            LOGIN -> {
                setNavBarTitle("手机号登录", style = StyleEnum.NavBar.White)
                binding.phoneOperateTitleTv.text = "手机号登录"
            }
        }
        reviewFlag = if (Constants.isReviewMode()) 1 else 0

        binding.edtBindTelTel.addTextChangedListener(object : OnTextWatcher() {
            override fun afterTextChanged(s: String) {
                // The send button becomes activated as soon as either expression is non-empty; no
                // phone-format check happens here.
                binding.tvBindTelSendMsg.isActivated =
                        s.isNotEmpty() or binding.edtBindTelTel.text.toString().isNotEmpty()
            }
        })

        binding.edtBindTelAuthCode.addTextChangedListener(object : OnTextWatcher() {
            override fun afterTextChanged(s: String) {
                binding.tvBindTelSubmit.isActivated =
                        binding.edtBindTelAuthCode.text.toString().isNotEmpty() or s.isNotEmpty()
            }
        })

        // The countdown starts before the request, and sendSmsFailure cancels it and resets the
        // button if sending fails.
        binding.tvBindTelSendMsg.setOnClickListener {
            val tel = binding.edtBindTelTel.text.toString()
            // 60 second resend countdown
            countDown.countdown(60, SendSmsCountdownListener(binding))
            mPresenter.sendSms(tel)
        }

        binding.tvBindTelNo.onClick {
            finish()
        }

        binding.tvBindTelSubmit.onClick {
            val tel = binding.edtBindTelTel.text.toString()
            val code = binding.edtBindTelAuthCode.text.toString()
            // The loading dialog shown here is dismissed by the matching success or failure
            // callback; bind mode passes the intent token, login mode passes reviewFlag.
            showLoadingDialog()
            if (phoneType == BIND) {
                mPresenter.bindTel(tel, code, token)
            } else {
                mPresenter.telLogin(tel, code, reviewFlag)
            }
        }

    }

    /**
     * Only a RESULT_OK carrying REQUEST_CODE, such as the one from BindWechatActivity, is passed
     * back to this screen's caller before it closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE) {
            return
        }
        setResult(RESULT_OK)
        finish()
    }

    override fun loadPresenter(): PhoneOperatePresenter = PhoneOperatePresenter(this)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here so the countdown listener stops writing to binding after the activity is
        // gone.
        countDown.cancel()
    }

    /**
     * Reached when telLoginFailure gets code 1014; the loading dialog stays up until this callback
     * or onGetCancellationFail.
     */
    override fun onGetCancellationSuccess(bean: AccountCancellationBean) {
        dismissLoadingDialog()

        val dialog = AccountCancellationDialog(this)
        dialog.accountCancellationBean = bean
        dialog.showDialog(false)
    }

    override fun onGetCancellationFail(msg: String?) {
        dismissLoadingDialog()
        showToast(msg)
        trackLoginEvent()
    }

    override fun sendSmsSuccess() {
        showToast("验证码已发送，请查收")
    }

    /**
     * Resets the button to the same enabled, activated "resend" state that
     * SendSmsCountdownListener.onFinished sets, without waiting for the countdown.
     */
    override fun sendSmsFailure(msg: String?) {
        showToast(msg)
        countDown.cancel()
        with(binding) {
            tvBindTelSendMsg.run {
                isEnabled = true
                isActivated = true
                text = "重新发送"
            }
        }
        trackLoginEvent()
    }

    /**
     * When the response has no user info, the cached LocalBeanInfo.userMainInfo is updated instead
     * with the typed phone; the refresh token is still read only from the response, so it is
     * stored as an empty string in that case.
     */
    override fun submitSuccess(userInfo: UserMainInfoBean?, token: String?, phone: String?) {
        val userMainInfo = userInfo ?: LocalBeanInfo.userMainInfo
        userMainInfo?.user_info?.phone = phone
        LocalBeanInfo.refreshUserInfo(userMainInfo)
        LocalRemark.remark(token, LocalRemark.KEY_TOKEN)
        LocalRemark.remark(userInfo?.refresh_token ?: "", LocalRemark.KEY_REFRESH_TOKEN)
        LocalBeanInfo.httpRefreshUserInfo()
        postLoginEvent()
        SensorsAnalyticsHelper.trackAppLoginEven(userMainInfo?.app_info?.is_new_user ?: 0, 1)
        finishLogin("关联成功")
    }

    override fun submitFailure(msg: String?) {
        dismissLoadingDialog()
        showToast(msg)
        trackLoginEvent()
    }

    override fun telLoginSuccess(bean: UserMainInfoBean) {
        // Outside review mode a user_id of 0, and in review mode an empty nickname, sends the user
        // to BindWechatActivity with the security key instead of finishing the login; that
        // screen's RESULT_OK then closes this one through onActivityResult.
        if ((reviewFlag == 0 && bean.user_info.user_id == 0) || (reviewFlag == 1 && bean.user_info.nickname.isNullOrEmpty())) {
            dismissLoadingDialog()
            val securityKey = bean.security_key
            BindWechatActivity.startForResult(this, securityKey)
            return
        }
        wxLoginSuccess(bean)
    }

    override fun telLoginFailure(e: ApiException) {
        // Code 1014 chains a request for the account-cancellation content; 1016 shows a tips
        // dialog with the server message, or the built-in lockout text if it is empty; any other
        // code just shows the message.
        if (e.code == 1014) {
            mPresenter.getCancelAccountContent()
            return
        } else if (e.code == 1016) {
            trackLoginEvent()
            dismissLoadingDialog()

            CommonTipsDialog(this).run {
                setData("提示", if (e.msg.isNullOrEmpty().not()) e.msg else "您已连续5次输错验证码，账号已锁定，请十分钟后重试", buttonText = "确定")
                showDialog(false)
            }

            return
        }

        dismissLoadingDialog()
        showToast(e.msg)
        trackLoginEvent()
    }

    /**
     * Also the final step of telLoginSuccess: security_key is stored as the token, and a missing
     * refresh_token is stored as an empty string.
     */
    override fun wxLoginSuccess(bean: UserMainInfoBean) {
        LocalBeanInfo.refreshUserInfo(bean)
        LocalRemark.remark(bean.security_key, LocalRemark.KEY_TOKEN)
        LocalRemark.remark(bean.refresh_token ?: "", LocalRemark.KEY_REFRESH_TOKEN)
        LocalBeanInfo.httpRefreshUserInfo()
        postLoginEvent()
        SensorsAnalyticsHelper.trackAppLoginEven(bean.app_info?.is_new_user ?: 0, 1)
        finishLogin("登录成功")
    }

    override fun wxLoginFailure(msg: String?) {
        showToast(msg)
        trackLoginEvent()
    }

    /**
     * The phone and code fields are read again when an account is picked, so they are submitted
     * together with that account's login_spm and the intent token.
     */
    override fun selectWxToLogin(bindMoreWxBean: List<BindBean>) {
        dismissLoadingDialog()
        val dialog = AccountClaimDialog(this)
        dialog.setData(bindMoreWxBean)
        dialog.setCallback(object : AccountClaimDialog.Callback {
            override fun onSelected(bean: BindBean) {
                this@PhoneOperateActivity.showLoadingDialog()
                binding.run {
                    mPresenter.submitSelectedWx(bean.login_spm, edtBindTelTel.text.toString(), edtBindTelAuthCode.text.toString(), token)
                }
            }

        })
        dialog.showDialog(false)
    }
}
