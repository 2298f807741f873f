/*
 * Shows the agreements and privacy screen. Each text row gets its own click-listener object
 * constructed with this activity. trackClickEven lets those listeners log clicks under this page's
 * name. The PrivacyView callbacks only dismiss the loading dialog.
 */
package com.jz.tftj.ui.main.mine.privacy

import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.core.extension.onClick
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.databinding.ActivityPrivacyBinding

/**
 * 协议与隐私
 */
class PrivacyActivity : BaseBindingActivity<ActivityPrivacyBinding, PrivacyPresenter>(), PrivacyView {
	override fun initViewAndData() {
		setNavBarTitle("信息与协议")
		binding.tvActivityPrivacyUserAgreement.onClick(UserAgreementClickListener(this))
		binding.tvActivityPrivacyAgreement.onClick(PrivacyPolicyClickListener(this))
		binding.tvActivityPrivacySummary.onClick(PrivacyPolicySummaryClickListener(this))
		binding.tvActivityPrivacyPermissionList.onClick(SystemPermissionListClickListener(this))
		binding.tvActivityPrivacyUserDataList.onClick(UserInfoCollectClickListener(this))
		binding.tvActivityPrivacyOtherDataList.onClick(ThirdPartyInfoShareClickListener(this))
		binding.tvActivityPrivacyWithdrawPrivacySummary.onClick(PrivacyWithdrawClickListener(this))
		binding.tvActivityPrivacyWithdrawPermission.onClick(PermissionWithdrawClickAction(this))
		SensorsAnalyticsHelper.trackPageView("信息与协议")
	}

	override fun loadPresenter(): PrivacyPresenter {
		return PrivacyPresenter(this)
	}

	override fun getUpdateInfoSuccess(bean: UpdateOptionBean) {
		dismissLoadingDialog()
	}

	/**
	 * Both outcomes dismiss the dialog, so a failure does not leave it on screen.
	 */
	override fun failure(msg: String?) {
		dismissLoadingDialog()
	}

	/**
	 * Records a click under the given name, with this page's title as its source.
	 */
	internal fun trackClickEven(name: String) {
		SensorsAnalyticsHelper.trackClickEven(name, "信息与协议")
	}
}
