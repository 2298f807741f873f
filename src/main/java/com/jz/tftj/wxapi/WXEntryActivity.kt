package com.jz.tftj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.utils.wechat.WechatLoginUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The activity WeChat answers to. An authorisation answer goes on to WechatLoginUtil as the
 * broadcast Constants.INTENT_ACTION_WECHAT (extras described there); the screen then closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, RunEnvironmentConfig.getWechatAppId(), true)
        // An intent that is not WeChat's leaves nothing to wait for.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            sendBroadcast(Intent(Constants.INTENT_ACTION_WECHAT).apply {
                setPackage(packageName)
                putExtra(WechatLoginUtil.EXTRA_ERR_CODE, resp.errCode)
                putExtra(WechatLoginUtil.EXTRA_CODE, resp.code)
            })
        }
        finish()
    }
}
