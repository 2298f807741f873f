/*
 * Launches a WeChat mini program through a no-argument function object. Each invoke builds a new
 * API client, checks that WeChat is installed, registers the app and sends one launch request.
 */
package com.jz.tftj.extension

import android.app.Activity
import android.net.Uri
import com.jz.core.utils.ToastUtils
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.http.Http
import com.jz.tftj.utils.PhoneUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Opens the WeChat mini program miniId at path. With addAppParams the path also carries the app's
 * token and device number as the query parameters "token" and "device_no".
 */
class OpenMiniProgramCallback(
    private val activity: Activity,
    private val miniId: String?,
    private val path: String?,
    private val addAppParams: Boolean,
) : () -> Unit {

    override fun invoke() {
        val appId = RunEnvironmentConfig.getWechatAppId()
        val api = WXAPIFactory.createWXAPI(activity, appId, true)
        if (!api.isWXAppInstalled) {
            ToastUtils.show("请先安装微信!")
            return
        }
        api.registerApp(appId)
        // A null path becomes empty, so with addAppParams the final path starts with "?".
        var fullPath = path.orEmpty()
        if (addAppParams) {
            // "pages/a?x=1" gets "&" and "pages/a" gets "?" before the token and device_no pair is
            // appended.
            fullPath += if (fullPath.contains('?')) "&" else "?"
            // Uri.encode stops a token containing "&" or "=" from splitting the query. A null
            // token is sent as an empty value.
            fullPath += "token=" + Uri.encode(Http.getToken().orEmpty()) +
                    "&device_no=" + Uri.encode(PhoneUtil.getAppDeviceNo(activity))
        }
        api.sendReq(WXLaunchMiniProgram.Req().apply {
            userName = miniId
            this.path = fullPath
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        })
    }
}
