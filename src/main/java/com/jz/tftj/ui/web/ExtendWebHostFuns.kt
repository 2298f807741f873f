/*
 * Extension functions that carry out web-bridge requests on the host screen: dialling, opening a
 * page, a WeChat mini program or WeChat itself, and ending the questionnaire. The Activity
 * functions act on their receiver directly. The fragment functions reach CommonH5Activity through
 * the fragment's activity and do nothing when that activity is of another type or absent.
 */
package com.jz.tftj.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.blankj.rxbus.RxBus
import com.jz.core.extension.toBean
import com.jz.tftj.common.base.BaseBindingFragment
import com.jz.tftj.extension.openMimi
import com.jz.tftj.model.AdDetailJsCallBackBean
import com.jz.tftj.model.AppHomeBean
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG

/*
 * 网页桥接在宿主 Activity 上执行的操作
 */

fun Activity.callPhone(bean: AdDetailJsCallBackBean) {
    // A null phone gives a bare "tel:" URI; ACTION_DIAL only fills in the dialler, so no call
    // permission is needed.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.phone.orEmpty()}")))
}

fun Activity.navigateTo(bean: AdDetailJsCallBackBean) {
    CommonH5Activity.start(this, bean.title, bean.url)
}

/**
 * json: {"origin_id": 小程序原始 id, "path": 页面路径}
 */
fun Activity.navigateToWxMiniProgram(json: String?) {
    // Returns without effect when json is null or toBean yields null.
    val bean = json?.toBean(AppHomeBean.JumpInfoBean::class.java) ?: return
    openMimi(bean.origin_id, bean.path)
}

fun Activity.openWx() {
    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
    // Null when no launch intent exists for WeChat's package, so the user is told to install it.
    if (intent == null) {
        Toast.makeText(this, "请先安装微信!", Toast.LENGTH_SHORT).show()
    } else {
        startActivity(intent)
    }
}

/**
 * 问卷完成：通知首页继续登录后的流程并关闭问卷页
 */
fun Activity.finishQuestionnaire() {
    // The event is posted before finish(), so subscribers hear of it while this page is closing.
    RxBus.getDefault().post(MessageEvent(MessageTAG.FINISH_QUESTIONNAIRE))
    finish()
}

fun BaseBindingFragment<*, *>.refreshUrl() {
    (activity as? CommonH5Activity)?.refreshUrl()
}

fun BaseBindingFragment<*, *>.setReferer(url: String?, referer: String?) {
    (activity as? CommonH5Activity)?.setReferer(url, referer)
}
