/*
 * Confirm callback for the WeChat path's agreement dialog. It ticks the agreement box and records
 * an agree click. If the WeChat app is installed, it starts WeChat login; otherwise it shows a
 * toast and reports a login failure.
 */
package com.jz.tftj.ui.login

import com.jz.tftj.databinding.ActivityLoginBinding
import com.jz.tftj.utils.wechat.WechatLoginUtil

class AgreeConfirmAction(
    private val binding: ActivityLoginBinding,
    private val activity: LoginActivity
) : () -> Unit {

    override fun invoke() {
        binding.cbLoginAgreement.setChecked(true)
        activity.mPresenter.statisticsLoginClick("同意", "条款二次确认")
        if (WechatLoginUtil.newInstance().isWXAppInstalled(activity)) {
            activity.loginByWeChat()
        } else {
            activity.showToast("请先安装微信!")
            activity.trackAppLoginFailEven()
        }
    }
}
