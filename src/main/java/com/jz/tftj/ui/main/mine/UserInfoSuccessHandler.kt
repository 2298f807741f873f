/*
 * Handles a loaded user profile: it caches the profile on the presenter and hands it to the view.
 */
package com.jz.tftj.ui.main.mine

import com.jz.tftj.model.UserInfoBean

class UserInfoSuccessHandler(private val presenter: MinePresenter) : (UserInfoBean) -> Unit {
	override fun invoke(userInfoBean: UserInfoBean) {
		// This check runs before the cache is assigned, so only the first profile to arrive
		// triggers page-view tracking. Later refreshes skip it.
		if (null == presenter.userInfoBean) {
			presenter.trackPageView(userInfoBean)
		}
		presenter.userInfoBean = userInfoBean
		presenter.view.getUserInfoCallback(userInfoBean)
	}
}
