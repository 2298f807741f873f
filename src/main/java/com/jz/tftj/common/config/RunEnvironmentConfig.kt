/*
 * Chooses server addresses, web page links and app keys for the running app from the single
 * mutable curEnvironment value. In Test and Prod, most base-host getters prefer a domain from the
 * LocalBeanInfo domain list and fall back to a fixed address. In Dev and Pre they always use fixed
 * addresses. A debug choice stored in LocalRemark affects the getters only after
 * checkDebugEnvSetting copies it into curEnvironment, and it does so only while the current
 * environment is not Prod. getDeviceArrtList and getPersonalMessageList instead read the stored
 * debug string directly.
 */
package com.jz.tftj.common.config

import com.jz.core.utils.LogUtil
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark

/**
 * 运行环境信息
 */
object RunEnvironmentConfig {

    /**
     * Only Prod counts as production: isDevEnvironment and every Prod-or-not getter below group
     * Dev, Test and Pre together.
     */
    enum class Environment {
        Test, Dev, Prod, Pre
    }

    private val nonProdQrcodeUrl = "https://api-dsh-dev.service-a.example/" + "api/common/getAppQrcode?program_type=5"
    private val prodQrcodeUrl = "https://api-dsh.service-a.example/" + "api/common/getAppQrcode?program_type=5"

    /**
     * Mutable because setWechatAppId replaces the value for whichever side, Prod or non-Prod, the
     * current environment falls on.
     */
    private var nonProdWechatAppId = "YOUR_WECHAT_APP_ID"
    private var prodWechatAppId = "YOUR_WECHAT_APP_ID"

    val aliYunSecret = "uwKTlhK65UT0JmMkPsbLD9GKX7Rv0JrSZDSfewPyNd1DIalL6JptymenuGgQbpQEWo3cm4AFrJ2RVph7w9yNn5XeLPTl+aw4yUl7Om/iZdPZnhh2VgF+xuvIXljoCEsPYeb4662VwzvzM/wI9j9S1D55davIqd9+o5CkQSYR9wNztHcQrx58QLNJ0aD/eV08o4mR8anmLqyDYgZc6HFMiLN6k9qaWCLwQiFWLHjqy8aXQfPL9oKJspEBBf+B3k8NX44oT2sfpKgihKrCx+vs6DFGlpcMPNDMZyh1XWrcF+D="

    private val nonProdSaServerUrl = "https://api-bda-test.service-b.example/sa"
    private val prodSaServerUrl = "https://api-bda.service-b.example/sa?project=production"

    private val nonProdSaPopupServerUrl = "https://analytics.service-f.example/api/v2"
    private val prodSaPopupServerUrl = "https://analytics.service-f.example/api/v2"

    /**
     * Starts as Prod, so isDevEnvironment is false and checkDebugEnvSetting clears the stored
     * debug choice unless code sets another environment first.
     */
    var curEnvironment = Environment.Prod

    /**
     * 检查一下环境设置
     */
    fun checkDebugEnvSetting() {
        // In Prod the stored debug choice is wiped, so picking Prod through the debug setting
        // lasts only until the next call of this method.
        if (!isDevEnvironment()) {
            LocalRemark.setDebugEnv("")
            return
        }

        // Reached only outside Prod, because the Prod branch above has already cleared the value
        // and returned.
        val env = LocalRemark.getDebugEnv()

        // Matches the stored text against enum names, e.g. a stored "Pre" sets Pre; an empty or
        // unknown value matches no branch and leaves curEnvironment as it was.
        if (env == Environment.Test.toString()) {
            environment = Environment.Test
        } else if (env == Environment.Dev.toString()) {
            environment = Environment.Dev
        } else if (env == Environment.Prod.toString()) {
            environment = Environment.Prod
        }else if (env == Environment.Pre.toString()){
            environment = Environment.Pre
        }
    }

    /**
     * 是否开发环境
     */
    fun isDevEnvironment(): Boolean {
        // True for Dev, Test and Pre; only Prod gives false.
        return Environment.Dev == curEnvironment || Environment.Test == curEnvironment || Environment.Pre ==
                curEnvironment
    }

    /**
     * Alias of curEnvironment with no checks; writing either one changes the result of every
     * getter below.
     */
    var environment: Environment
        get() = curEnvironment
        set(e) {
            curEnvironment = e
        }

    val host: String
        get() {
            return when (curEnvironment) {
                Environment.Dev -> {
                    "https://api-dsh-dev.service-a.example/"
                }
                // Test reads the same domain field as Prod, so once a domain list is loaded Test
                // requests go to that domain too.
                Environment.Test -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.dsh_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-dsh-test.service-a.example/"
                }
                Environment.Prod -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.dsh_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-dsh.service-a.example/"
                }
                Environment.Pre -> {
                    "https://api-dsh-pre.service-a.example/"
                }
            }
        }

    /**
     * Same resolution as host, using jxz_domain.
     */
    val hostV2: String
        get() {
            return when (curEnvironment) {
                Environment.Dev -> {
                    "https://api-jxz-dev.service-b.example/"
                }
                Environment.Test -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.jxz_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-jxz-test.service-b.example/"
                }
                Environment.Prod -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.jxz_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-jxz.service-a.example/"
                }
                Environment.Pre -> {
                    "https://api-jxz-pre.service-a.example/"
                }
            }
        }

    /**
     * Same resolution as host, using yx_domain.
     */
    val hostV3: String
        get() {
            return when (curEnvironment) {
                Environment.Dev -> {
                    "https://api-yx-dev.service-b.example/"
                }
                Environment.Test -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.yx_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-yx-test.service-b.example/"
                }
                Environment.Prod -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.yx_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-yx.service-b.example/"
                }
                Environment.Pre -> {
                    "https://api-yx-pre.service-b.example/"
                }
            }
        }

    /**
     * Same resolution as host, using api_user_domain.
     */
    val userHost: String
        get() {
            return when (curEnvironment) {
                Environment.Dev -> {
                    "https://api-user-dev.service-d.example/"
                }
                Environment.Test -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.api_user_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-user-test.service-d.example/"
                }
                Environment.Prod -> {
                    (LocalBeanInfo.dnsDomainListBean?.list?.api_user_domain ?: "").takeIf {
                        it.isNotEmpty()
                    }?.plus("/") ?: "https://api-user.service-d.example/"
                }
                Environment.Pre -> {
                    "https://api-user-pre.service-d.example/"
                }
            }
        }

    /**
     * Prod gets the production QR code address; the other three environments share the
     * non-production one.
     */
    fun getDownloadAppQrcode(): String {
        return when (curEnvironment) {
            Environment.Dev, Environment.Test, Environment.Pre -> {
                nonProdQrcodeUrl
            }
            Environment.Prod -> {
                prodQrcodeUrl
            }
        }
    }

    /**
     *  根据环境变量，获取微信key
     */
    fun getWechatAppId(): String {
        return when (curEnvironment) {
            Environment.Dev, Environment.Test, Environment.Pre -> {
                nonProdWechatAppId
            }
            Environment.Prod -> {
                prodWechatAppId
            }
        }
    }

    /**
     * Writes only the slot for the current side, so after switching between Prod and a non-Prod
     * environment getWechatAppId returns the other slot's value.
     */
    fun setWechatAppId(s: String) {
        when (curEnvironment) {
            Environment.Dev, Environment.Test, Environment.Pre -> {
                nonProdWechatAppId = s
            }
            Environment.Prod -> {
                prodWechatAppId = s
            }
        }
    }

    /**
     * Sentry 上报地址（DSN）。未配置，为空时 Sentry 不上报。
     */
    fun getSentryAppKey(): String = ""

    /**
     * 神策配置环境Url
     */
    fun getSAServerUrl(): String {
        // Prod uses the address carrying the production project parameter; Dev, Test and Pre share
        // the other one.
        return when (curEnvironment) {
            Environment.Dev, Environment.Test, Environment.Pre -> {
                nonProdSaServerUrl
            }
            Environment.Prod -> {
                prodSaServerUrl
            }
        }
    }

    /**
     * 第三方弹窗配置环境Url
     */
    fun getSAPopuServerUrl(): String {
        // Both addresses are the same, so the environment makes no difference to the result.
        return when (curEnvironment) {
            Environment.Dev, Environment.Test, Environment.Pre -> {
                nonProdSaPopupServerUrl
            }
            Environment.Prod -> {
                prodSaPopupServerUrl
            }
        }
    }

    /**
     * 判断目前所属哪个环境 根据环境获取地址
     */
    fun getDeviceArrtList(): String {
        // In Dev, Test or Pre the stored debug string decides, not curEnvironment, so the two can
        // differ if checkDebugEnvSetting has not run or the environment was set in code.
        val currentEnv: String = if (isDevEnvironment()) {
            LocalRemark.getDebugEnv()
        } else {
            curEnvironment.toString()
        }

        // An empty string counts as test, so with no stored choice a non-Prod build opens the test
        // page; "Prod" or any other unrecognised text picks the production page.
        return if (currentEnv == Environment.Dev.toString() || currentEnv == Environment.Pre.toString() || currentEnv == Environment.Test.toString()
            || currentEnv == ""
        ) {
            "https://h5-dsh-test.service-c.example/page/micropages/deviceArrtList"
        } else {
            "https://h5-dsh.service-c.example/page/micropages/deviceArrtList"
        }
    }

    fun getPersonalMessageList(): String {
        val currentEnv: String = if (isDevEnvironment()) {
            LocalRemark.getDebugEnv()
        } else {
            curEnvironment.toString()
        }
        // Logs the environment string that will decide the page address.
        LogUtil.v("dev", "getPersonalMessageList  $currentEnv")

        // Same rule as getDeviceArrtList: an empty string or a non-Prod name picks the test page.
        return if (currentEnv == Environment.Dev.toString() || currentEnv == Environment.Pre.toString() || currentEnv == Environment.Test.toString()
            || currentEnv == ""
        ) {
            "https://h5-dsh-test.service-c.example/page/micropages/personalMessageList"
        } else {
            "https://h5-dsh.service-c.example/page/micropages/personalMessageList"
        }
    }

    /**
     * 隐私政策
     */
    fun getH5PrivacyAgreement(): String {
        // Unlike the two pages above, this uses curEnvironment directly, and the test and
        // production pages differ by id as well as by host.
        return when (curEnvironment) {
            Environment.Dev, Environment.Test, Environment.Pre -> {
                "https://h5-dsh-test.service-b.example//page/richText/preview.html?id=98"
            }
            Environment.Prod -> {
                "https://h5-dsh.service-b.example/page/richText/preview.html?id=169"
            }
        }
    }

    /**
     * 用户协议
     */
    fun getH5UserAgreement(): String {
        return when (curEnvironment) {
            Environment.Dev, Environment.Test, Environment.Pre -> {
                "https://h5-dsh-test.service-b.example//page/richText/preview.html?id=97"
            }
            Environment.Prod -> {
                "https://h5-dsh.service-b.example/page/richText/preview.html?id=168"
            }
        }
    }

    /**
     * Same resolution as host, using app_service_gateway_domain.
     */
    val gatewayHost: String
        get() = when (curEnvironment) {
            Environment.Dev -> {
                "https://app-service-gateway-dev.service-b.example/"
            }

            Environment.Test -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.app_service_gateway_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://app-service-gateway-test.service-b.example/"
            }

            Environment.Prod -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.app_service_gateway_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://app-service-gateway.service-b.example/"
            }

            Environment.Pre -> {
                "https://app-service-gateway-pre.service-b.example/"
            }
        }

    /**
     * Same resolution as host, using study_gateway_domain.
     */
    val studyGatewayHost: String
        get() = when (curEnvironment) {
            Environment.Dev -> {
                "https://study-gateway-dev.service-b.example/"
            }

            Environment.Test -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.study_gateway_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://study-gateway-test.service-b.example/"
            }

            Environment.Prod -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.study_gateway_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://study-gateway.service-b.example/"
            }

            Environment.Pre -> {
                "https://study-gateway-pre.service-b.example/"
            }
        }

    /**
     * Same resolution as host, using jxz_online_domain.
     */
    val onlineHost: String
        get() = when (curEnvironment) {
            Environment.Dev -> {
                "https://jxz-online-dev.service-b.example/"
            }

            Environment.Test -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.jxz_online_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://jxz-online-test.service-b.example/"
            }

            Environment.Prod -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.jxz_online_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://jxz-online.service-b.example/"
            }

            Environment.Pre -> {
                "https://jxz-online-pre.service-a.example/"
            }
        }
    /**
     * Same resolution as host, using yy_gateway_domain.
     */
    val yYGatewayHost: String
        get() = when (curEnvironment) {
            Environment.Dev -> {
                "https://yy-gateway-dev.service-b.example/"
            }

            Environment.Test -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.yy_gateway_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://yy-gateway-test.service-b.example/"
            }

            Environment.Prod -> {
                (LocalBeanInfo.dnsDomainListBean?.list?.yy_gateway_domain ?: "").takeIf {
                    it.isNotEmpty()
                }?.plus("/") ?: "https://yy-gateway.service-b.example/"
            }

            Environment.Pre -> {
                "https://yy-gateway-pre.service-b.example/"
            }
        }

    /**
     * Fixed address for each environment; unlike the other hosts it never reads the domain list.
     */
    val baseToolHost: String
        get() = when (curEnvironment) {
            Environment.Dev -> {
                "https://api-basetool-dev.service-e.example/"
            }

            Environment.Test -> {
                "https://api-basetool-test.service-e.example/"
            }

            Environment.Prod -> {
                "https://api-basetool.service-e.example/"
            }

            Environment.Pre -> {
                "https://api-basetool-pre.service-e.example/"
            }
        }

}
