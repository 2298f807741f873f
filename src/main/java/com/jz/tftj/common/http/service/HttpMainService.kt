/*
 * Declares the main business POST endpoints, all under api/app/. Http builds this service on the
 * main placeholder, which resolves to RunEnvironmentConfig.host, the same base HttpPreHostService
 * uses.
 */
package com.jz.tftj.common.http.service

import com.jz.tftj.model.AccountCancellationBean
import com.jz.tftj.model.AppCaseNumberBean
import com.jz.tftj.model.BaseResult
import com.jz.tftj.model.PlatformConfigBean
import com.jz.tftj.model.PrivacyListBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 主业务接口（RunEnvironmentConfig.host）
 */
interface HttpMainService {

    @POST("api/app/platform/config")
    fun getPlatformConfig(@Body map: HashMap<String, Any>): Observable<BaseResult<PlatformConfigBean>>

    @POST("api/app/privacy/list")
    fun getPrivacyList(@Body map: HashMap<String, Any>): Observable<BaseResult<PrivacyListBean>>

    /**
     * Like sendSms, this returns BaseResult<Any>, so only the result code is of use.
     */
    @POST("api/app/push/setting")
    fun reportPushSetting(@Body map: HashMap<String, Any>): Observable<BaseResult<Any>>

    @POST("api/app/account/cancelContent")
    fun getCancelAccountContent(@Body map: HashMap<String, Any>): Observable<BaseResult<AccountCancellationBean>>

    @POST("api/app/caseNumber")
    fun getAppCaseNumber(@Body map: HashMap<String, Any>): Observable<BaseResult<AppCaseNumberBean>>

    @POST("api/app/sms/send")
    fun sendSms(@Body map: HashMap<String, Any>): Observable<BaseResult<Any>>
}
