/*
 * Builds one OkHttpClient that all four Retrofit services share, and rewrites every request in one
 * interceptor. The interceptor turns each placeholder host into the current RunEnvironmentConfig
 * base and adds the common headers. Those headers read the cached or stored token and cover mode
 * on each request. initHttpService must run before any service property is read, because the
 * services are lateinit.
 */
package com.jz.tftj.common.http

import com.jz.core.utils.SystemUtil
import com.jz.tftj.TfApplication
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.helper.OAIDHelper
import com.jz.tftj.common.http.service.HttpGatewayHostService
import com.jz.tftj.common.http.service.HttpMainService
import com.jz.tftj.common.http.service.HttpPreHostService
import com.jz.tftj.common.http.service.HttpUserService
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.utils.PhoneUtil
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 服务与公共请求头。每个服务以占位主机创建，请求发出时才换成 RunEnvironmentConfig 的当前地址，
 * 因此运行中保存的域名列表会立即生效。
 */
object Http {

    /**
     * The interceptor matches on these names. Any host other than user or gateway, main included,
     * resolves to RunEnvironmentConfig.host.
     */
    private const val MAIN_HOST = "main"
    private const val USER_HOST = "user"
    private const val GATEWAY_HOST = "gateway"

    /** 内存中的 token；为空时读取本地存储，登录流程直接写入存储后也能读到 */
    private var cacheToken: String? = null

    /** 内存中的覆盖模式；为空时读取本地存储 */
    private var bdCoverMode: Int? = null

    lateinit var httpMainService: HttpMainService
        private set
    lateinit var httpUserService: HttpUserService
        private set
    lateinit var httpGatewayHostService: HttpGatewayHostService
        private set
    lateinit var httpPreHostService: HttpPreHostService
        private set

    /**
     * An empty cached token counts as unset. For example, after setCacheToken("") the stored token
     * is used.
     */
    fun getToken(): String? =
        cacheToken.takeUnless { it.isNullOrEmpty() } ?: LocalRemark.getRemark(LocalRemark.KEY_TOKEN)

    fun setCacheToken(token: String) {
        cacheToken = token
    }

    fun setCacheBDCoverMode(mode: Int) {
        bdCoverMode = mode
    }

    /**
     * Runs for every request of every service, because all of them share the client built in
     * initHttpService.
     */
    private val hostInterceptor = Interceptor { chain ->
        val request = chain.request()
        val base = when (request.url().host()) {
            USER_HOST -> RunEnvironmentConfig.userHost
            GATEWAY_HOST -> RunEnvironmentConfig.gatewayHost
            else -> RunEnvironmentConfig.host
        }
        val path = request.url().encodedPath().removePrefix("/") +
                (request.url().encodedQuery()?.let { "?$it" } ?: "")
        // HttpUrl.get throws for a malformed base, and the !! throws NullPointerException if
        // resolve cannot build a URL.
        val builder = request.newBuilder().url(HttpUrl.get(base).resolve(path)!!)
            .header("app-type", Constants.APP_TYPE)
            .header("program-type", Constants.PROGRAM_TYPE)
            .header("version", SystemUtil.getAppVersionInfo(TfApplication.getInstance())?.versionName ?: "")
        // No token header is sent when no non-empty token exists. In the same way, a cover mode of
        // 0 adds no bd-cover-mode header, and a cover mode set in memory takes precedence over
        // LocalRemark.
        getToken()?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
        (bdCoverMode ?: LocalRemark.getBDCoverMode()).takeIf { it != 0 }?.let { builder.header("bd-cover-mode", it.toString()) }
        // 设备标识只在同意隐私政策后发送
        if (LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)) {
            builder.header("device-no", PhoneUtil.getAppDeviceNo(TfApplication.getInstance()))
            // Until OAIDHelper has a value, the oaid header is sent as an empty string.
            builder.header("oaid", OAIDHelper.oaid ?: "")
        }
        chain.proceed(builder.build())
    }

    fun initHttpService() {
        val client = OkHttpClient.Builder().addInterceptor(hostInterceptor).build()
        // Two services use the main placeholder, so both follow RunEnvironmentConfig.host.
        fun retrofit(host: String) = Retrofit.Builder()
            .baseUrl("http://$host/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        httpMainService = retrofit(MAIN_HOST).create(HttpMainService::class.java)
        httpPreHostService = retrofit(MAIN_HOST).create(HttpPreHostService::class.java)
        httpUserService = retrofit(USER_HOST).create(HttpUserService::class.java)
        httpGatewayHostService = retrofit(GATEWAY_HOST).create(HttpGatewayHostService::class.java)
    }
}
