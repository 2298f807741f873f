/*
 * Stores login tokens, a cover-mode int, a debug-environment string and arbitrary typed values in
 * the default MMKV instance opened in multi-process mode. Every accessor reopens that instance per
 * call. Getters catch exceptions, log them and fall back to "", false, 0 or 0L. Login state is
 * read from Http.getToken(), not from storage, so tokens should go through setToken and
 * cleanToken, which update both, rather than through remark directly.
 */
package com.jz.tftj.common.local

import com.jz.log_lib.XLogUtils
import com.jz.tftj.common.http.Http
import com.tencent.mmkv.MMKV

/**
 * 模块备注
 */
object LocalRemark {

    /**
     * Resolves to the object's class name and prefixes every log line.
     */
    private val logTag = javaClass.simpleName

    //数据统一前缀,注意生成规格
    const val KEY_PREFIX = "tftj_key"

    /**
     * Every key below starts with KEY_PREFIX followed by an underscore.
     */
    const val KEY_TOKEN = "tftj_key_remark_token"
    const val KEY_REFRESH_TOKEN = "tftj_key_remark_refresh_token"
    const val KEY_BD_COVER_MODE = "tftj_key_remark_bd_cover_mode"
    const val KEY_DEBUG_ENV = "tftj_key_remark_debug_env"
    //隐私协议
    const val KEY_PRIVACY_VERSION = "tftj_key_privacy_version"
    //登录方式
    const val KEY_LOGIN_TYPE = "tftj_key_login_type"
    const val KEY_ANDROID_DEVICE_UUID = "tftj_key_android_device_uuid"

    /**
     * 是否处于登录状态,有没有token
     */
    fun isLogin(): Boolean = !Http.getToken().isNullOrEmpty()



    /**
     * token有效的存储
     */
    fun setToken(str: String) {
        // Persist first, then refresh Http's cached token, which is what isLogin reads.
        remark(str, KEY_TOKEN)
        Http.setCacheToken(str)
    }

    /**
     * 刷新的token有效存储
     */
    fun setRefreshToken(str: String?) {
        // A null argument leaves the stored value unchanged, while an empty string overwrites it.
        str?.let { remark(str, KEY_REFRESH_TOKEN) }
    }

    /**
     * accessToken清除
     */
    fun cleanToken() {
        // Writes an empty string rather than removing the key, so getRemark(KEY_TOKEN) then
        // returns "" and isLogin turns false through the emptied cache.
        remark("", KEY_TOKEN)
        Http.setCacheToken("")
    }

    /**
     * refreshToken清除
     */
    fun cleanRefreshToken() {
        remark("", KEY_REFRESH_TOKEN)
    }


    /**
     * BD覆盖模式保存
     */
    fun setBDCoverMode(content: Int) {
        // Stored and cached like the token, so Http sees the new mode without reading storage.
        setIntRemark(KEY_BD_COVER_MODE, content)
        Http.setCacheBDCoverMode(content)
    }

    /**
     * BD覆盖模式状态值
     */
    fun getBDCoverMode(): Int {
        // Returns 0 when the mode was never saved or the read throws.
        return getIntRemark(KEY_BD_COVER_MODE)
    }
    /**
     * 调试环境保存
     * */

    fun setDebugEnv(str: String) {
        remark(str, KEY_DEBUG_ENV)
    }

    /**
     * 调试环境获取
     * */
    fun getDebugEnv(): String {
        // A missing key decodes as null and is turned into "" here.
        return getRemark(KEY_DEBUG_ENV) ?: ""
    }



    /**
     *
     * 存储
     */
    fun setLongRemark(key: String, content: Long) {
        // encode reports failure by returning false, not by throwing, so a failed write is only
        // logged and the caller is not told.
        if (!MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, content)) {
            XLogUtils.d("$logTag --> 储存本地持久化数据异常-key:$key,content:$content")
        }
    }

    /**
     *
     * 存储
     */
    fun setIntRemark(key: String, content: Int) {
        if (!MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, content)) {
            XLogUtils.d("$logTag --> 储存本地持久化数据异常-key:$key,content:$content")
        }
    }

    /**
     *
     * 存储
     */
    fun setBooleanRemark(key: String, content: Boolean) {
        if (!MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, content)) {
            XLogUtils.d("$logTag --> 储存本地持久化数据异常-key:$key,content:$content")
        }
    }

    /**
     *
     * 存储
     */
    fun remark(content: String?, key: String) {
        if (!MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, content)) {
            // token类内容不写入日志
            val logContent = if (key == KEY_TOKEN || key == KEY_REFRESH_TOKEN) "***" else content
            XLogUtils.d("$logTag --> 储存本地持久化数据异常-key:$key,content:$logContent")
        }
    }

    /**
     * 获取
     */
    fun getRemark(key: String): String? {
        return try {
            // Returns null for a missing key, but "" if decoding throws, so callers may see either
            // for "no value".
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeString(key)
        } catch (e: Exception) {
            XLogUtils.d("$logTag --> 获取本地持久化数据异常-key:$key,e:${e.message}")
            e.printStackTrace()
            ""
        }
    }

    fun getBooleanRemark(key: String): Boolean {
        return try {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeBool(key, false)
        } catch (e: Exception) {
            XLogUtils.d("$logTag --> 获取本地持久化数据异常-key:$key,e:${e.message}")
            e.printStackTrace()
            false
        }
    }

    fun getIntRemark(key: String): Int {
        return try {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeInt(key, 0)
        } catch (e: Exception) {
            XLogUtils.d("$logTag --> 获取本地持久化数据异常-key:$key,e:${e.message}")
            e.printStackTrace()
            0
        }
    }

    fun getLongRemark(key: String): Long {
        return try {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeLong(key, 0L)
        } catch (e: Exception) {
            XLogUtils.d("$logTag --> 获取本地持久化数据异常-key:$key,e:${e.message}")
            e.printStackTrace()
            0L
        }
    }

    fun clearAll() {
        // Wipes every key in the shared default instance, including those written by LocalSetting
        // and LocalRemarkToday, since they use the same instance.
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).clearAll()
    }
}
