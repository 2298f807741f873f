/*
 * Settings presenter whose update check sends the channel and an is_pop flag of 0 to the gateway.
 * It routes the result to the matching SettingView callback.
 */
package com.jz.tftj.ui.setting

import android.content.Context
import com.jz.core.utils.SystemUtil
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.http.Http

class SettingPresenter(private val view: SettingView) : BasePresenter() {
    /**
     * 检查版本更新
     */
    fun checkUpdate() {
        val map = HashMap<String, Any>()
        // The cast requires the view to be a Context, as SettingActivity is; a null channel is
        // sent as an empty string.
        map["channel_type"] = SystemUtil.getChannel(view as Context) ?: ""
        map["is_pop"] = 0
        load(Http.httpGatewayHostService.getUpdateInfo(map),
            { bean -> view.onCheckUpdateSuccess(bean) },
            { e -> view.onCheckUpdateFailure(e) })
    }
}
