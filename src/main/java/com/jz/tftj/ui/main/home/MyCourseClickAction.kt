/*
 * Opens the my-course jump info when its image is tapped, then tracks the click as "添加老师" if
 * is_buy is 1, otherwise as "去购买".
 */
package com.jz.tftj.ui.main.home

import android.widget.ImageView

class MyCourseClickAction(private val fragment: HomeFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        val jumpInfo = fragment.appHomeBean?.my_course?.jump_info
        fragment.openJumpInfo(jumpInfo)

        val already = fragment.appHomeBean?.my_course?.is_buy == 1
        val clickName = if (already) "添加老师" else "去购买"
        fragment.mPresenter.statisticsHomeClick(clickName)
    }
}
