/*
 * Contract through which SettingPresenter delivers the update check's success bean or its
 * ApiException; it also inherits BaseInitView's MineBean init callbacks.
 */
package com.jz.tftj.ui.setting

import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.tftj.common.base.view.BaseInitView
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.model.MineBean

interface SettingView : BaseInitView<MineBean> {
    /**
     * 检查更新版本失败
     */
    fun onCheckUpdateFailure(e: ApiException)

    /**
     * 检查更新版本成功
     */
    fun onCheckUpdateSuccess(bean: UpdateOptionBean)
}
