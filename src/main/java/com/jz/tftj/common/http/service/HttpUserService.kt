/*
 * Declares the login, binding and user info endpoints. Http creates this service with the user
 * placeholder, so every path resolves under RunEnvironmentConfig.userHost, and every call returns
 * BaseResult<UserMainInfoBean>.
 */
package com.jz.tftj.common.http.service

import com.jz.tftj.model.BaseResult
import com.jz.tftj.model.OneClickLoginParamBean
import com.jz.tftj.model.UserMainInfoBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户中心接口（RunEnvironmentConfig.userHost）
 */
interface HttpUserService {

    /**
     * The body is a typed bean that Gson serializes, not a map like the other methods take.
     */
    @POST("api/user/login/oneClick")
    fun oneClickLogin(@Body param: OneClickLoginParamBean): Observable<BaseResult<UserMainInfoBean>>

    @POST("api/user/login/wechat")
    fun loginByWechat(@Body map: HashMap<String, Any>): Observable<BaseResult<UserMainInfoBean>>

    /**
     * The values in this map may be null.
     */
    @POST("api/user/login/phone")
    fun loginByPhone(@Body map: HashMap<String, Any?>): Observable<BaseResult<UserMainInfoBean>>

    @POST("api/user/phone/bind")
    fun bindTel(@Body map: HashMap<String, Any>): Observable<BaseResult<UserMainInfoBean>>

    @POST("api/user/wechat/select")
    fun submitSelectedWx(@Body map: HashMap<String, Any>): Observable<BaseResult<UserMainInfoBean>>

    @POST("api/user/info")
    fun getUserMainInfo(@Body map: HashMap<String, Any>): Observable<BaseResult<UserMainInfoBean>>
}
