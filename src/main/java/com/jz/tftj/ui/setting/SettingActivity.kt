/*
 * Settings screen that lists four function rows through SettingAdapter and routes row clicks to
 * SettingFunctionClickListener. It implements SettingView so that SettingPresenter's update check
 * reports back here. Both results dismiss the loading dialog, then hand off to the update manager,
 * which either shows the newest-version tip or checks the returned version. The login row's title
 * is mutable state held in functionItems, and onResume rewrites it from the stored login status.
 */
package com.jz.tftj.ui.setting

import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.core.extension.addSpaceDivider
import com.jz.log_lib.XLogUtils
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.databinding.ActivitySettingBinding
import com.jz.tftj.model.MineBean
import com.jz.tftj.model.MineFunctionItemBean
import com.jz.tftj.utils.update.JcOptionUpdateManagerImpl

class SettingActivity : BaseBindingActivity<ActivitySettingBinding, SettingPresenter>(),
    SettingView {
    companion object {
        fun newInstance() = SettingActivity()
    }

    override fun loadPresenter(): SettingPresenter = SettingPresenter(this)

    //我的功能列表
    private val tag = "SettingActivity" //Log打印标记
    private val agreementTitle = "信息与协议"
    private val cancelAccountTitle = "注销账号"
    private val loginTitle = "去登录"
    private val logoutTitle = "退出登录"
    private val versionUpdateTitle = "版本更新"
    /**
     * Row order fixes the adapter positions; the third row starts as the login entry and is the
     * only one whose title onResume changes.
     */
    private val functionItems = mutableListOf(
        MineFunctionItemBean(R.mipmap.icon_setting_privacy, agreementTitle),
        MineFunctionItemBean(R.mipmap.icon_setting_account_cancellation, cancelAccountTitle),
        MineFunctionItemBean(R.mipmap.icon_setting_login, loginTitle),
        MineFunctionItemBean(R.mipmap.icon_setting_upgrade, versionUpdateTitle),
    )
    private lateinit var functionAdapter: SettingAdapter
    private var updateManager: JcOptionUpdateManagerImpl? = null //版本更新管理器

    override fun initViewAndData() {
        setNavBarTitle("系统设置")
        // 版本更新控件配置
        updateManager = JcOptionUpdateManagerImpl(this)
        updateManager?.site = "系统设置"
        // 功能列表配置
        functionAdapter = SettingAdapter(functionItems)
        binding.rvSettingFunction.addSpaceDivider(28f, false)
        binding.rvSettingFunction.adapter = functionAdapter
        functionAdapter.setOnItemClickListener(SettingFunctionClickListener(this))
        SensorsAnalyticsHelper.trackPageView("系统设置")
    }

    override fun initSuccess(bean: MineBean) {

    }

    override fun initFailure(e: ApiException?) {

    }

    /**
     * 检查更新版本失败
     */
    override fun onCheckUpdateFailure(e: ApiException) {
        dismissLoadingDialog()
        XLogUtils.d("$tag --> onCheckUpdateFailure -- code:${e.code},msg:${e.msg}")
        // Any failure of the check is treated as already being on the newest version.
        e.let {
            //是最新版本
            updateManager?.showIsNewestTips()
        }
    }

    /**
     * 检查更新版本成功
     */
    override fun onCheckUpdateSuccess(bean: UpdateOptionBean) {
        dismissLoadingDialog()
        XLogUtils.d("$tag --> onCheckUpdateSuccess")
        bean.let {
            //校验更新
            updateManager?.checkVersion(it, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // 根据本地登录状态设置标题
        val loginlogout = functionItems.firstOrNull {
            it.title == loginTitle || it.title == logoutTitle
        }
        if (loginlogout != null) {
            if (LocalRemark.isLogin()) {
                loginlogout.title = logoutTitle
            } else {
                loginlogout.title = loginTitle
            }
        }
        functionAdapter.notifyDataSetChanged()
    }
}
