/*
 * Loads the case number and user info through Http, reports them to its MineView, and sends click
 * and page-view analytics for the "我的" page. Both tracking methods prefer a passed bean and fall
 * back to the cached userInfoBean; when neither exists they send nothing.
 */
package com.jz.tftj.ui.main.mine

import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.http.Http
import com.jz.tftj.model.UserInfoBean

class MinePresenter(mView: MineView) : BasePresenter() {
    val view: MineView = mView
    /**
     * Fallback for both tracking methods, and read by the fragment's poster tap.
     */
    var userInfoBean: UserInfoBean? = null

    fun getAppCaseNumber() {
        // A failed request is ignored, so the label keeps the text its layout gives it.
        load(Http.httpMainService.getAppCaseNumber(HashMap()),{
            view.onAppCaseNumberSuccess(it)
        },{})
    }

    fun getUserInfo() {
        load(Http.httpGatewayHostService.getUserInfo(HashMap()), UserInfoSuccessHandler(this), UserInfoFailureHandler(this))
    }

    fun trackClickEven(elementContent: String,bean: UserInfoBean? = null) {
        bean ?: userInfoBean ?: return
        val params = SensorsAnalyticsHelper.run {
            HashMap<String, Any>().apply {
                val cur = bean ?: userInfoBean
                idParams(
                    cur?.device_config?.template_id,
                    cur?.device_config?.template_name,
                    cur?.device_config?.channel_id,
                    cur?.device_config?.distributor_id,
                )
            }
        }
        SensorsAnalyticsHelper.trackClickEven(elementContent, "我的", params)
    }

    fun trackPageView(bean: UserInfoBean? = null) {
        bean ?: userInfoBean ?: return
        val params = SensorsAnalyticsHelper.run {
            HashMap<String, Any>().apply {
                val curBean = (bean ?: userInfoBean)
                // For example, is_buy 1 with a null btn_text gives "", while is_buy 0 or no course
                // at all gives "暂无课程".
                val sceneName = if (curBean?.my_course?.is_buy == 1) curBean.my_course?.btn_text
                    ?: "" else "暂无课程"
                put("scene_name", sceneName)
                idParams(
                    curBean?.device_config?.template_id,
                    curBean?.device_config?.template_name,
                    curBean?.device_config?.channel_id,
                    curBean?.device_config?.distributor_id,
                )
            }
        }
        SensorsAnalyticsHelper.trackPageView("我的", params)
    }

}
