/*
 * Customer service screen with no data of its own: it sets a white-style navigation bar titled for
 * the service centre and records a page view.
 */
package com.jz.tftj.ui.main.mine.service

import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.StyleEnum
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.databinding.ActivityServiceBinding

//客服中心
class ServiceActivity : BaseBindingActivity<ActivityServiceBinding, BasePresenter>() {
    /**
     * An empty anonymous presenter; nothing on this screen calls it.
     */
    override fun loadPresenter(): BasePresenter = object : BasePresenter() {}
    override fun initViewAndData() {
        setNavBarTitle(
            "客服中心",
            style = StyleEnum.NavBar.White
        )
        SensorsAnalyticsHelper.trackPageView("客服中心")
    }
}
