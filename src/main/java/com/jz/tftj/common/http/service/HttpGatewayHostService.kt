/*
 * Declares the gateway POST endpoints. Each method returns an Observable that sends its request
 * when subscribed, with the body converted to JSON by Gson. The app/device/report call relies on
 * Http's headers, which carry device-no and oaid only after the privacy agreement is accepted.
 */
package com.jz.tftj.common.http.service

import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.tftj.model.AdvertisingStartBean
import com.jz.tftj.model.AppHomeBean
import com.jz.tftj.model.BaseResult
import com.jz.tftj.model.DeviceConfigBean
import com.jz.tftj.model.LoginJumpInfoBean
import com.jz.tftj.model.NextStepParamBean
import com.jz.tftj.model.OrderBean
import com.jz.tftj.model.UserInfoBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 网关接口（RunEnvironmentConfig.gatewayHost）
 */
interface HttpGatewayHostService {

    @POST("app/advertising/start")
    fun advertisingStart(@Body map: HashMap<String, Any>): Observable<BaseResult<AdvertisingStartBean>>

    @POST("app/version/update")
    fun getUpdateInfo(@Body map: HashMap<String, Any>): Observable<BaseResult<UpdateOptionBean>>

    @POST("app/user/info")
    fun getUserInfo(@Body map: HashMap<String, Any>): Observable<BaseResult<UserInfoBean>>

    @POST("app/order/list")
    fun getUserOrderList(@Body map: HashMap<String, Any>): Observable<BaseResult<OrderBean>>

    /**
     * Unlike the other bodies here, this map may hold null values.
     */
    @POST("app/home")
    fun getAppHomeData(@Body map: HashMap<String, Any?>): Observable<BaseResult<AppHomeBean>>

    @POST("app/device/config")
    fun getDeviceConfig(@Body map: HashMap<String, Any>): Observable<BaseResult<DeviceConfigBean>>

    @POST("app/login/jumpInfo")
    fun getLoginJumpInfo(@Body map: HashMap<String, Any>): Observable<BaseResult<LoginJumpInfoBean>>

    /** 设备信息由公共请求头携带 */
    @POST("app/device/report")
    fun reportDeviceInfo(): Observable<BaseResult<Any>>

    /**
     * reportNextStep and reportDeviceInfo return BaseResult<Any>, so a caller only learns whether
     * the code was 0.
     */
    @POST("app/nextStep/report")
    fun reportNextStep(@Body param: NextStepParamBean): Observable<BaseResult<Any>>
}
