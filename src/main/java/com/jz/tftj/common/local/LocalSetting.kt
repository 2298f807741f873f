/*
 * Keeps one-time boolean flags in the same default multi-process MMKV instance as LocalRemark.
 * setting writes a flag and only logs a failed write. isSetting reads with false as the default
 * and returns false on an exception, so an unset flag, a stored false and a failed read all look
 * alike.
 */
package com.jz.tftj.common.local

import com.jz.log_lib.XLogUtils
import com.tencent.mmkv.MMKV

/**
 * 模块参数配置,只做判断使用是否配置过对应内容
 */
object LocalSetting {


    private val logTag = javaClass.simpleName

    /**
     * 同意协议的弹窗
     */
    const val KEY_AGREE_MAIN_AGREEMENT_DIALOG = "tftj_key_agree_main_agreement_dialog"

    //是否已经上传sentry
    const val KEY_HAS_REPORT_SENTRY = "tftj_key_has_report_sentry_v2"

    //是否已经完成问卷调研
    const val KEY_IS_FINISH_QUESTIONNAIRE = "tftj_key_is_finish_questionnaire"

    /**
     *
     * 存储
     */
    fun setting(content: Boolean, key: String) {
        if (!MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, content)) {
            XLogUtils.d("$logTag --> 储存本地持久化数据异常-key:$key,content:$content")
        }
    }


    fun isSetting(key: String): Boolean {
        return try {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeBool(key, false)
        } catch (e: Exception) {
            XLogUtils.d("$logTag --> 获取本地持久化数据异常-key:$key,e:${e.message}")
            e.printStackTrace()
            false
        }
    }



}
