/*
 * Holds the binding result, with empty-string defaults for three fields and 0 for user_id. The
 * hand-written equals, hashCode and toString below replace the generated ones but cover the same
 * four fields.
 */
package com.jz.tftj.model

data class BindBean(
    var avatarurl: String = "",
    var nickname: String = "",
    var user_id: Int? = 0,
    // 绑定成功后，后台变量login_spm值，后续请求时，需要带上header中的login-spm
    val login_spm: String = ""
) : BaseModeBean() {

    /**
     * Folds each field with factor 31. A null user_id adds 0, and so does a user_id of 0, so the
     * two share a hash while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = avatarurl.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + (user_id?.hashCode() ?: 0)
        result = 31 * result + login_spm.hashCode()
        return result
    }

    override fun toString(): String {
        return "BindBean(avatarurl=$avatarurl, nickname=$nickname, user_id=$user_id, login_spm=$login_spm)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindBean) return false

        if (avatarurl != other.avatarurl) return false
        if (nickname != other.nickname) return false
        if (user_id != other.user_id) return false
        if (login_spm != other.login_spm) return false

        return true
    }
}
