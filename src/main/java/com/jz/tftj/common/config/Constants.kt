/*
 * Holds app-wide constants and process-wide mutable flags in a singleton, with a getter/setter
 * pair for each of four private flags and a computed download directory. The flags live only in
 * memory, so they return to their defaults when the process restarts: reviewMode starts true and
 * the other three start false.
 */
package com.jz.tftj.common.config

import android.os.Environment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jz.tftj.TfApplication
import com.jz.tftj.model.DeviceConfigBean
import com.jz.tftj.model.H5VideoPlayParamBean
import java.io.File

object Constants {

    /**
     * 是否显示合规协议弹窗
     */
    private var showAgreementDialog = false

    /**
     * 是否显示 HttpDns 入口
     */
    private var showHttpDnsEntrance = false

    /**
     * 审核模式
     */
    private var reviewMode = true

    /**
     * 是否正在升级
     */
    private var upgrading = false

    /**
     * Recomputed on every read. It uses the public Downloads directory only when that directory is
     * non-null and MANAGE_EXTERNAL_STORAGE is granted, and otherwise falls back to the app cache
     * directory. Both results end with a separator.
     */
    val downloadDefDir: String get() {
        val downloadFileDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        return if (null != downloadFileDir && XXPermissions.isGranted(TfApplication.getInstance(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            downloadFileDir.absolutePath + File.separator
        } else {
            TfApplication.getInstance().cacheDir.absolutePath + File.separator
        }
    }

    /** 应用类型 */
    const val APP_TYPE = "android"

    /** 项目标识 */
    const val PROGRAM_TYPE = "31"

    /**
     * 微信操作广播
     * */
    const val INTENT_ACTION_WECHAT = "com.jz.tftj.action.WECHAT_OPT"

    /**
     * 网页平台标识
     */
    const val JZ_WEB_USER_AGENT = "jianzhikj_tftjapp"

    /** 项目标记 */
    const val APP_TAG = "tftj"

    /**
     * Null until some caller assigns it, so readers must handle null.
     */
    var deviceConfigBean: DeviceConfigBean.InfoBean? = null

    var h5VideoPlayParamBean: H5VideoPlayParamBean? = null

    fun getIsShowAgreementDialog(): Boolean = showAgreementDialog

    fun setShowAgreementDialog(isClick: Boolean) {
        showAgreementDialog = isClick
    }

    fun getShowHttpDnsEntrance(): Boolean = showHttpDnsEntrance

    fun setShowHttpDnsEntrance(isShow: Boolean) {
        showHttpDnsEntrance = isShow
    }

    fun isReviewMode(): Boolean = reviewMode

    fun setReviewMode(isReviewMode: Boolean) {
        reviewMode = isReviewMode
    }

    fun isUpgrading(): Boolean = upgrading

    fun setUpgrading(isUpgrade: Boolean) {
        upgrading = isUpgrade
    }
}
