/*
 * Records the day a dev code was last entered as a year-month-day string in LocalRemark and
 * compares it with today's string.
 */
package com.jz.tftj.common.local

import com.jz.core.utils.DateUtil

/**
 * @description 依赖于[LocalRemark]的当天是否输入dev code逻辑
 */
object LocalRemarkToday {

    const val KEY_INPUT_DEV_CODE_TODAY = "tftj_key_input_dev_code_today"

    /**
     * 当天是否还未输入过dev code
     */
    fun getIsInputDevCodeToday(): Boolean {
        val day = LocalRemark.getRemark(KEY_INPUT_DEV_CODE_TODAY)
        // True when nothing was stored (null) or the stored day differs, so it resets at each new
        // date.
        return day != DateUtil.getCurDateStr(DateUtil.FORMAT_YMD)
    }

    /**
     * 更新当前输入时间为今天
     */
    fun updateInputDevCodeToday() {
        LocalRemark.remark(DateUtil.getCurDateStr(DateUtil.FORMAT_YMD), KEY_INPUT_DEV_CODE_TODAY)
    }
}
