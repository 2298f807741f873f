/*
 * Wraps the jump type and url. LoginJumpInfoSuccessCallback drops any answer whose info is null.
 */
package com.jz.tftj.model

/**
 * 登录后的跳转信息
 */
class LoginJumpInfoBean(
    val info: JumpInfoBean?,
) {
    data class JumpInfoBean(
        val jump_type: Int?,
        val jump_url: String?,
    )
}
