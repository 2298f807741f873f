/*
 * Groups string keys as compile-time constants in one object, so code that writes a value under a
 * key and code that reads it use the same literal.
 */
package com.jz.tftj.common.config

object ActKeyConstants {

    const val KEY_URL = "url"
    const val KEY_SESSION_ID = "session_id"
    const val KEY_PAGE = "page"
    const val KEY_TITLE = "title"

    /** 调用 js 的方法名 **/
    const val KEY_JS_METHOD = "js_method"

    const val KEY_HIDE_NAV_BAR_AND_DISABLE_GESTURE_BACK = "hide_nav_bar_and_disable_gesture_back"

    /**
     * 页面标识码
     */
    const val KEY_PAGE_CODE = "page_code"
    const val KEY_INFO = "info"
    const val KEY_ID = "id"
}
