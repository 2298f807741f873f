/*
 * Sets the skip button's visibility from the refreshed user info: viewShow gets true only when
 * no_bind_open equals 1.
 */
package com.jz.tftj.ui.login.bind

import com.jz.core.extension.viewShow
import com.jz.tftj.databinding.ActivityBindWechatBinding
import com.jz.tftj.model.UserMainInfoBean

/**
 * desc   : 刷新用户信息成功回调
 */
class UserInfoRefreshCallback(private val binding: ActivityBindWechatBinding) : Function1<UserMainInfoBean, Unit> {
    override fun invoke(bean: UserMainInfoBean) {
        binding.tvBindWechatNo.viewShow(bean.no_bind_open == 1)
    }
}
