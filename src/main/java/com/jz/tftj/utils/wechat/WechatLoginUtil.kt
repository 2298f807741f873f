package com.jz.tftj.utils.wechat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat authorisation through the OpenSDK. WeChat answers to WXEntryActivity, which passes the
 * answer on as the broadcast Constants.INTENT_ACTION_WECHAT with the extras [EXTRA_ERR_CODE]
 * (Int, BaseResp.ErrCode) and [EXTRA_CODE] (String, the authorisation code on success).
 */
class WechatLoginUtil {

    interface LoginResultListener {
        fun onFailure(errorCode: String?)
        fun onSuccess(code: String)
    }

    fun isWXAppInstalled(context: Context): Boolean = createApi(context).isWXAppInstalled

    /**
     * Asks WeChat for an authorisation code (scope snsapi_userinfo). Without WeChat installed,
     * onFailure(null) comes at once. Otherwise the answer's broadcast gives onSuccess(code), or
     * onFailure(errCode) when WeChat reports an error or no code; the receiver goes after it.
     */
    fun login(activity: Activity, listener: LoginResultListener) {
        val api = createApi(activity)
        if (!api.isWXAppInstalled) {
            listener.onFailure(null)
            return
        }
        val appContext = activity.applicationContext
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                appContext.unregisterReceiver(this)
                val errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM)
                val code = intent.getStringExtra(EXTRA_CODE)
                if (errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrEmpty()) {
                    listener.onSuccess(code)
                } else {
                    listener.onFailure(errCode.toString())
                }
            }
        }
        val filter = IntentFilter(Constants.INTENT_ACTION_WECHAT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, filter)
        }
        api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
    }

    private fun createApi(context: Context): IWXAPI {
        val appId = RunEnvironmentConfig.getWechatAppId()
        return WXAPIFactory.createWXAPI(context, appId, true).apply { registerApp(appId) }
    }

    companion object {
        /** Int extra: BaseResp.errCode of WeChat's answer. */
        const val EXTRA_ERR_CODE = "err_code"

        /** String extra: SendAuth.Resp.code, the authorisation code. */
        const val EXTRA_CODE = "code"

        fun newInstance(): WechatLoginUtil = WechatLoginUtil()
    }
}
