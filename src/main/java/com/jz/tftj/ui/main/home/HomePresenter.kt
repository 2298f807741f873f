/*
 * Fetches home data through the gateway service and routes the result to the view through
 * AppHomeSuccessCallback or AppHomeFailureCallback. It also sends home page-view and click events
 * to SensorsAnalyticsHelper. Both event methods copy the template, channel and distributor fields
 * from Constants.deviceConfigBean when it is set.
 */
package com.jz.tftj.ui.main.home

import android.text.TextUtils
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.Http

class HomePresenter(val mView: HomeView) : BasePresenter() {
    fun getAppHomeData() {
        // The request carries no parameters, because the map stays empty.
        val params = HashMap<String, Any?>()

        val subscribe = Http.httpGatewayHostService.getAppHomeData(params)

        // Passes the request to BasePresenter's load together with the callbacks that forward to
        // mView.
        load(subscribe, AppHomeSuccessCallback(this), AppHomeFailureCallback(this))
    }

    fun statisticsHomeView(sceneName: String?) {
        val properties = mutableMapOf<String, Any?>()
        properties["scene_name"] = sceneName

        Constants.deviceConfigBean?.apply {
            properties["template_id"] = template_id
            properties["template_name"] = template_name
            // distributor_id is reported under the key popularize_distributor_id.
            properties["popularize_distributor_id"] = distributor_id
            properties["channel_id"] = channel_id
        }

        SensorsAnalyticsHelper.trackPageView("首页", properties)
    }

    fun statisticsHomeClick(
        buttonName: String?,
        businessType: String? = "",
        businessValue: Int? = 0
    ) {
        val properties = mutableMapOf<String, Any?>()

        Constants.deviceConfigBean?.apply {
            properties["template_id"] = template_id
            properties["template_name"] = template_name
            properties["popularize_distributor_id"] = distributor_id
            properties["channel_id"] = channel_id
        }

        // A null or empty business type is left out, so a call with only a button name sends just
        // the device fields.
        if (!TextUtils.isEmpty(businessType)) {
            properties["business_type"] = businessType
        }
        // Only positive values are sent; null or the default 0 leaves out business_value, while a
        // 1-based position such as 1 is kept.
        if ((businessValue ?: 0) > 0) {
            properties["business_value"] = businessValue
        }

        SensorsAnalyticsHelper.trackClickEven(
            buttonName, "首页", properties
        )
    }
}
