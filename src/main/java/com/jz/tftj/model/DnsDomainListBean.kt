/*
 * Holds a nullable ListBean with fourteen mutable domain strings, all starting as null, so an
 * instance built with no arguments can be filled in one field at a time.
 */
package com.jz.tftj.model

class DnsDomainListBean {
    /**
     * Stays null until it is assigned, so readers must check it before reading any domain.
     */
    var list: ListBean? = null

    class ListBean {
        var api_user_domain: String? = null
        var yx_domain: String? = null
        var yy_gateway_domain: String? = null
        var sq_domain: String? = null
        var game_cq_domain: String? = null
        var game_ct_domain: String? = null
        var dsh_domain: String? = null
        var zb_domain: String? = null
        var tj_domain: String? = null // 推荐
        var app_service_gateway_domain: String? = null // 租约
        var nr_domain: String? = null
        var jxz_domain: String? = null
        var jxz_online_domain: String? = null
        var study_gateway_domain: String? = null // 排课
    }
}
