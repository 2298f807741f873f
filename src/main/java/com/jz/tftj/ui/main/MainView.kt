/*
 * Results MainActivity receives from MainPresenter; initSuccess and initFailure come from
 * BaseInitView with DeviceConfigBean.InfoBean as the data type.
 */
package com.jz.tftj.ui.main

import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.tftj.common.base.view.BaseInitView
import com.jz.tftj.model.DeviceConfigBean
import com.jz.tftj.model.LoginJumpInfoBean
import com.jz.tftj.model.PrivacyListBean

interface MainView : BaseInitView<DeviceConfigBean.InfoBean> {
    fun onLoginJumpInfoSuccess(bean: LoginJumpInfoBean.JumpInfoBean)
    fun onPrivacyListSuccess(bean: PrivacyListBean)
    fun checkUpdateSuccess(bean: UpdateOptionBean)
}
