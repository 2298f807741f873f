/*
 * Shares the main placeholder with HttpMainService, so a changed RunEnvironmentConfig.host applies
 * to both on their next request.
 */
package com.jz.tftj.common.http.service

import com.jz.tftj.model.AppLogConfigBean
import com.jz.tftj.model.BaseResult
import com.jz.tftj.model.DnsDomainListBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 前置接口（RunEnvironmentConfig.host）：域名列表与应用配置
 */
interface HttpPreHostService {

    @POST("api/app/config")
    fun getAppConfig(@Body map: HashMap<String, Any>): Observable<BaseResult<AppLogConfigBean>>

    /**
     * The only GET endpoint among these services; it takes no parameters.
     */
    @GET("api/app/dnsDomainList")
    fun getDnsDomainList(): Observable<BaseResult<DnsDomainListBean>>
}
