/*
 * Builds the About screen: a white navigation bar, a fixed version string shown as is, and one
 * page-view event when the screen sets itself up.
 */
package com.jz.tftj.ui.main.mine.about

import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.StyleEnum
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.databinding.ActivityAboutBinding

class AboutActivity : BaseBindingActivity<ActivityAboutBinding, BasePresenter>() {
	override fun initViewAndData() {
		setNavBarTitle("关于我们", style = StyleEnum.NavBar.White)

		binding.tvAboutVersion.text = "v1.0.0"
		SensorsAnalyticsHelper.trackPageView("关于我们")
	}

	override fun loadPresenter(): BasePresenter {
		// The base class asks for a presenter, and this screen has no presenter logic, so an empty
		// anonymous one is enough.
		return object : BasePresenter() {}
	}
}
