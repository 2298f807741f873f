/*
 * Groups the mine page answer into four nullable parts (user, course, agreement links and device
 * config), so each can be missing on its own. The course and device config parts reuse nested
 * types of AppHomeBean and DeviceConfigBean.
 */
package com.jz.tftj.model

/**
 * 我的页用户信息
 */
class UserInfoBean(
    val user_info: UserBean?,
    val my_course: AppHomeBean.MyCourseBean?,
    val config: ConfigBean?,
    val device_config: DeviceConfigBean.InfoBean?,
) {
    class UserBean(
        val avatar: String?,
        val nickname: String?,
    )

    /**
     * 协议与隐私相关链接
     */
    class ConfigBean(
        val user_agreement_link: String?,
        val privacy_policy_link: String?,
        val privacy_policy_summary_link: String?,
        val system_permission_link: String?,
        val app_info_share_link: String?,
    )
}
