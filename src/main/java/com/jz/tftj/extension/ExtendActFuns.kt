/*
 * Activity helpers: openMimi shows DialogUtil's tips dialog with an OpenMiniProgramCallback
 * holding the id, path and flag, and startH5Act opens CommonH5Activity.
 */
package com.jz.tftj.extension

import android.app.Activity
import android.os.Bundle
import com.jz.core.extension.startAct
import com.jz.tftj.common.config.ActKeyConstants
import com.jz.tftj.ui.web.CommonH5Activity
import com.jz.tftj.utils.DialogUtil

/**
 * 打开小程序
 * */
fun Activity.openMimi(miniId: String?, path: String?, addAppParams: Boolean = true) {
    DialogUtil.showOpenWechatTipsDialog(this, OpenMiniProgramCallback(this,miniId,path,addAppParams))
}

fun Activity.startH5Act(title: String? = "", url: String?, isCheckDoubleClick: Boolean = true) {
    val bundle = Bundle()
    // Nulls are stored as empty strings, so the extras are never null.
    bundle.putString(ActKeyConstants.KEY_TITLE, title.orEmpty())
    bundle.putString(ActKeyConstants.KEY_URL, url.orEmpty())
    startAct(CommonH5Activity::class.java, bundle, isCheckDoubleClick)
}
