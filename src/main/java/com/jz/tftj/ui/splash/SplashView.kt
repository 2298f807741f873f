/*
 * Callbacks the splash presenter uses to report the ad-start result, inherited from BaseInitView,
 * and the review-mode config result.
 */
package com.jz.tftj.ui.splash

import com.jz.tftj.common.base.view.BaseInitView
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.model.AdvertisingStartBean
import com.jz.tftj.model.PlatformConfigBean

interface SplashView : BaseInitView<AdvertisingStartBean> {

    /**
     * 获取审核模式配置 成功
     */
    fun onReviewModeConfigSuccess(bean: PlatformConfigBean)

    /**
     * 获取审核模式配置 失败
     */
    fun onReviewModeConfigFailure(e: ApiException)

}
