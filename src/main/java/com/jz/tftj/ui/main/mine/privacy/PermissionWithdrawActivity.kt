/*
 * Manages the all-files storage permission. Tapping the row opens that permission's system
 * settings page. Each onResume re-checks the grant and updates the status label through
 * permissionsFileEnabel. Because the check runs on resume rather than once at setup, the label
 * reflects a change made in settings as soon as the user comes back.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.graphics.Color
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.databinding.ActivityPermissionsWithdrawBinding

class PermissionWithdrawActivity
	: BaseBindingActivity<ActivityPermissionsWithdrawBinding, BasePresenter>() {


	// Built lazily, using PermissionUtilsFactory as the initializer on first access.
	private val _permissionUtils by lazy(PermissionUtilsFactory)

	override fun initViewAndData() {
		setNavBarTitle("权限管理")
		binding.rlPermissionsFile.setOnClickListener {
			// 打开文件管理权限设置页，返回后在 onResume 中刷新状态
			XXPermissions.startPermissionActivity(this, Permission.MANAGE_EXTERNAL_STORAGE)
		}

		SensorsAnalyticsHelper.trackPageView("权限管理")
	}

	override fun loadPresenter(): BasePresenter {
		return object : BasePresenter() {}
	}

	override fun onResume() {
		super.onResume()
		ManageStoragePermissionCheck(this).check()
	}


	/**
	 * 当前SD权限状态
	 */
	fun permissionsFileEnabel(enable: Boolean) {
		// The granted and not-granted states differ in both wording and text colour.
		if (enable) {
			binding.tvPermissionsFile.text = "已授权"
			binding.tvPermissionsFile.setTextColor(Color.parseColor("#999999"))
		} else {
			binding.tvPermissionsFile.text = "未授权"
			binding.tvPermissionsFile.setTextColor(Color.parseColor("#4174D9"))
		}
	}
}
