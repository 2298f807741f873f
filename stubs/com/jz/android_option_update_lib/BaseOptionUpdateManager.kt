// Stand-in for the maker's option-update library (not in this tree): decides which update prompt
// to show by comparing the offered version with the installed one.
package com.jz.android_option_update_lib

import android.content.Context
import com.jz.android_option_update_lib.model.UpdateOptionBean
import org.json.JSONObject

abstract class BaseOptionUpdateManager(private val context: Context) {

    /** Program type reported with every update event. */
    abstract fun getMProgramTypeKey(): String

    abstract fun showWeakUpdate(bean: UpdateOptionBean.InfoBean)

    abstract fun showForceUpdate(bean: UpdateOptionBean.InfoBean)

    abstract fun showIsNewestTips()

    abstract fun showDownload(bean: UpdateOptionBean.InfoBean)

    abstract fun trackUpdateView(params: JSONObject)

    abstract fun trackUpdateClick(params: JSONObject)

    /** A new object on each read, so callers may add their own keys. */
    val trackCommonParams: JSONObject
        get() = JSONObject()
            .put("program_type", getMProgramTypeKey())
            .put("version_name", installedVersionName())

    /**
     * Shows the forced or weak update prompt when [bean] offers a newer version than the
     * installed one; otherwise shows the up-to-date tip, but only on a manual check.
     */
    fun checkVersion(bean: UpdateOptionBean, isManual: Boolean) {
        val info = bean.info
        if (info != null && isNewer(info.app_version, installedVersionName())) {
            trackUpdateView(trackCommonParams.put("is_force", info.is_force ?: 0))
            if (info.is_force == 1) showForceUpdate(info) else showWeakUpdate(info)
        } else if (isManual) {
            showIsNewestTips()
        }
    }

    private fun installedVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Compares dot-separated numeric segments, a missing segment counting as 0:
     * "1.2.10" is newer than "1.2.9", "1.2" equals "1.2.0".
     */
    private fun isNewer(offered: String?, installed: String): Boolean {
        if (offered.isNullOrBlank()) return false
        val a = segments(offered)
        val b = segments(installed)
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    /** The leading digits of each segment; a segment without any counts as 0. */
    private fun segments(version: String): List<Int> =
        version.trim().split('.').map { part ->
            part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
        }
}
