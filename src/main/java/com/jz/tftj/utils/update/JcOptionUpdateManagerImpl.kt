/*
 * Shows the app-update prompts for one activity on behalf of a base update manager: an
 * optional-update dialog, a mandatory one with its cancel controls hidden, and an "already newest"
 * tip. Confirming an update goes to showDownload, which asks for storage and install permissions
 * before opening a download dialog. On an empty link or refused permission, showDownload closes
 * the update dialog remembered in currentDialog. Each dialog reports exposure and clicks to
 * SensorsAnalyticsHelper only when site is set, and the cancel handlers also pass a click record
 * to trackUpdateClick.
 */
package com.jz.tftj.utils.update

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.Permission
import com.jz.android_option_update_lib.BaseOptionUpdateManager
import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.core.utils.LogUtil
import com.jz.tftj.TfApplication
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.utils.PermissionUtils
import com.jz.tftj.widget.dialog.DownloadDialog
import com.jz.tftj.widget.dialog.TipsDialog
import com.jz.tftj.widget.dialog.UpdateDialog
import org.json.JSONObject

/**
 * Dialogs and permission prompts use the given activity, while the base class receives the
 * application instance.
 */
class JcOptionUpdateManagerImpl(private val activity: FragmentActivity) : BaseOptionUpdateManager(TfApplication.getInstance()) {

    private val programType = "tftj"
    /**
     * Last dialog shown by either update method, so a failed download can close it. It is null
     * until one of them runs and is never cleared here.
     */
    private var currentDialog: UpdateDialog? = null
    /**
     * Page name attached to every analytics event; while null, each SensorsAnalyticsHelper call is
     * skipped, but trackUpdateClick still runs on cancel.
     */
    var site: String? = null

    override fun getMProgramTypeKey(): String = programType

    override fun showWeakUpdate(bean: UpdateOptionBean.InfoBean) {
        val updateDialog = UpdateDialog(activity)
        updateDialog.setTitle("发现新版本 V${bean.app_version}")
        updateDialog.setUpdateContent(bean.desc)
        updateDialog.setOnClickListener(object : UpdateDialog.OnClickListener {
            override fun onConfirmClick() {
                showDownload(bean)
                site?.let {
                    SensorsAnalyticsHelper.trackClickEven("确认", it)
                }
            }

            override fun onCancelClick() {
                // Puts button_name 2 into the object returned by trackCommonParams, then hands it
                // to trackUpdateClick, which in this class only logs it.
                val temParams: JSONObject = trackCommonParams
                temParams.put("button_name", 2)
                trackUpdateClick(temParams)
                site?.let {
                    SensorsAnalyticsHelper.trackClickEven("关闭", it)
                }
            }
        })
        updateDialog.showDialog(false)
        // Saved after showing, so showDownload can dismiss this dialog on failure.
        currentDialog = updateDialog
        site?.let {
            SensorsAnalyticsHelper.trackPopExposure("版本更新", it)
        }
    }

    override fun showForceUpdate(bean: UpdateOptionBean.InfoBean) {
        val updateDialog = UpdateDialog(activity)
        updateDialog.setTitle("发现新版本 V${bean.app_version}")
        updateDialog.setUpdateContent(bean.desc)
        // Hides the cancel button and the bottom cancel view; the title, content and listeners are
        // the same as in showWeakUpdate.
        updateDialog.setViewShowCancelBtn(false)
        updateDialog.setViewShowBottomCancel(false)
        updateDialog.setOnClickListener(object : UpdateDialog.OnClickListener {
            override fun onConfirmClick() {
                showDownload(bean)
                site?.let {
                    SensorsAnalyticsHelper.trackClickEven("确认", it)
                }
            }

            override fun onCancelClick() {
                val temParams: JSONObject = trackCommonParams
                temParams.put("button_name", 2)
                trackUpdateClick(temParams)
                site?.let {
                    SensorsAnalyticsHelper.trackClickEven("关闭", it)
                }
            }
        })
        updateDialog.showDialog(false)
        currentDialog = updateDialog
        site?.let {
            SensorsAnalyticsHelper.trackPopExposure("版本更新", it)
        }
    }

    /**
     * Sends only exposure and click events, and leaves currentDialog untouched.
     */
    override fun showIsNewestTips() {
        val tipsDialog = TipsDialog(activity)
        tipsDialog.setTitle("版本检测")
        tipsDialog.setTips("当前已经是最新版本。")
        tipsDialog.setViewShowCancelBtn(false)
        tipsDialog.setBtnConfirmText("好的")
        tipsDialog.setOnClickListener(object : TipsDialog.OnClickListener {
            override fun onConfirmClick() {
                site?.let {
                    SensorsAnalyticsHelper.trackClickEven("确认", it)
                }
            }

            override fun onCancelClick() {
                site?.let {
                    SensorsAnalyticsHelper.trackClickEven("关闭", it)
                }
            }
        })
        tipsDialog.showDialog(false)
        site?.let {
            SensorsAnalyticsHelper.trackPopExposure("版本更新", it)
        }
    }

    override fun showDownload(bean: UpdateOptionBean.InfoBean) {
        // On a null or empty link, the toast appears only when the activity is a
        // BaseBindingActivity. The update dialog is dismissed and no permission is requested.
        if (bean.link.isNullOrEmpty()) {
            (activity as? BaseBindingActivity<*, *>)?.showToast("下载失败！")
            currentDialog?.dimissDialog()
            return
        }
        // Both permissions are requested together; the first lambda runs when they are granted,
        // the second when they are refused.
        PermissionUtils().requestPermission(activity,
            arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.REQUEST_INSTALL_PACKAGES
            ),
            "用于下载文件到您的设备上。",
            {
                // The upgrading flag is set before the download dialog opens and is not reset in
                // this class.
                Constants.setUpgrading(true)
                val downloadDialog = DownloadDialog(activity)
                downloadDialog.setUrl(bean.link)
                downloadDialog.showDialog(false)
            },
            {
                (activity as? BaseBindingActivity<*, *>)?.showToast("下载失败！暂无权限")
                currentDialog?.dimissDialog()
            })
    }

    /**
     * Both tracking hooks only write to the log under the tag upd_log and send no analytics event.
     */
    override fun trackUpdateView(params: JSONObject) {
        LogUtil.v("upd_log", "trackUpdateView  $params")
    }

    override fun trackUpdateClick(params: JSONObject) {
        LogUtil.v("upd_log", "trackUpdateClick  $params")
    }

    companion object {
        /**
         * Builds a new manager on each call; no instance is cached.
         */
        fun instance(activity: FragmentActivity) = JcOptionUpdateManagerImpl(activity)
    }
}
