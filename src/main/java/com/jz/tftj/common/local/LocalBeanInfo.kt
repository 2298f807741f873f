/*
 * Holds the login user, the agreement link config and the domain list in memory. User info and the
 * domain list are stored as JSON in LocalRemark and read back when the object first initializes.
 * httpRefreshUserInfo fetches user info through a private presenter and passes it to
 * refreshUserInfo.
 */
package com.jz.tftj.common.local

import com.jz.core.extension.toBean
import com.jz.core.extension.toJson
import com.jz.core.utils.ToastUtils
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.http.Http
import com.jz.tftj.model.DnsDomainListBean
import com.jz.tftj.model.UserInfoBean
import com.jz.tftj.model.UserMainInfoBean

/**
 * 全局数据：登录用户信息、协议链接配置与域名列表。用户信息与域名列表以 JSON 保存在 LocalRemark 中，
 * 首次读取时载入。
 */
object LocalBeanInfo {

    private const val KEY_USER_MAIN_INFO = "tftj_key_user_main_info"
    private const val KEY_DNS_DOMAIN_LIST = "tftj_key_dns_domain_list"

    /**
     * BasePresenter is abstract, so this empty anonymous subclass exists only to reach its load
     * helpers.
     */
    private val presenter = object : BasePresenter() {}

    /**
     * 域名列表：RunEnvironmentConfig 的各个 host 由它覆盖
     */
    var dnsDomainListBean: DnsDomainListBean? =
        LocalRemark.getRemark(KEY_DNS_DOMAIN_LIST)?.takeIf { it.isNotEmpty() }?.toBean(DnsDomainListBean::class.java)
        set(value) {
            field = value
            // A null value stores "". The initializer's isNotEmpty check treats "" as absent, so
            // the list reads back as null on the next start.
            LocalRemark.remark(value?.toJson() ?: "", KEY_DNS_DOMAIN_LIST)
        }

    var userMainInfo: UserMainInfoBean? =
        LocalRemark.getRemark(KEY_USER_MAIN_INFO)?.takeIf { it.isNotEmpty() }?.toBean(UserMainInfoBean::class.java)
        private set

    /**
     * 协议与隐私链接，来自我的页用户信息
     */
    var userInfoConfigBean: UserInfoBean.ConfigBean? = null
        private set

    /**
     * Uses the same storage rule as the domain list: null clears the stored JSON to "".
     */
    fun refreshUserInfo(bean: UserMainInfoBean?) {
        userMainInfo = bean
        LocalRemark.remark(bean?.toJson() ?: "", KEY_USER_MAIN_INFO)
    }

    /**
     * Kept in memory only; the config is not stored and is null on the next start.
     */
    fun refreshUserInfoConfig(config: UserInfoBean.ConfigBean?) {
        userInfoConfigBean = config
    }

    /**
     * 从服务端刷新用户信息。登录流程未完成时（尚无 token）服务端只返回配置（如 no_bind_open），
     * 此时不覆盖本地用户信息。
     * @param showErrorToast 失败时是否提示
     * @param callback 刷新成功后回调
     */
    fun httpRefreshUserInfo(showErrorToast: Boolean = true, callback: ((UserMainInfoBean) -> Unit)? = null) {
        presenter.load(Http.httpUserService.getUserMainInfo(HashMap()), {
            // When user_info is null, the stored user is kept, but callback still receives the
            // response.
            if (it.user_info != null) refreshUserInfo(it)
            callback?.invoke(it)
        }, {
            // With the default of true, a failure shows the ApiException message, including
            // wrapped network errors with code -1.
            if (showErrorToast) ToastUtils.show(it.msg)
        })
    }
}
