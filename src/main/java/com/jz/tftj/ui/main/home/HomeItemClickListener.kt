/*
 * Handles taps on both home lists: clickType 0 means the knowledge list and any other value means
 * the more-course grid. A logged-out user is sent to login. Otherwise the position is
 * bounds-checked against the fragment's list, the click is tracked, and the item is opened.
 */
package com.jz.tftj.ui.main.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jz.tftj.TfApplication
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.model.H5VideoPlayParamBean
import com.jz.tftj.ui.web.CommonH5Activity

class HomeItemClickListener(private val fragment: HomeFragment, private val clickType: Int) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (clickType) {
            0 -> {
                //知识干货
                if (!LocalRemark.isLogin())
                    TfApplication.getInstance().gotoLogin()
                else {
                    // Rejects positions outside the fragment's list, such as a stale position
                    // after initSuccess has shrunk it; returning here also skips tracking.
                    if (position < 0 || position >= fragment.knowledgeItems.size) return
                    //统计
                    fragment.mPresenter.statisticsHomeClick(
                        "知识干货播放", "知识干货版位", position + 1
                    )

                    // Play parameters are saved only once home data has loaded, and a null
                    // device_config leaves their fields null. The position is reported 1-based, so
                    // index 0 is sent as 1, and each tap overwrites the parameters saved by the
                    // previous one.
                    val appHomeBean = fragment.appHomeBean
                    if (appHomeBean != null) {
                        val h5VideoPlayParamBean = with(appHomeBean.device_config) {
                            H5VideoPlayParamBean(
                                "播放页",
                                "知识干货",
                                "播放页",
                                this?.template_id,
                                this?.template_name,
                                this?.distributor_id,
                                this?.channel_id,
                                "知识干货版位",
                                position + 1,
                                this?.download_platform,
                                this?.current_platform
                            )
                        }
                        //保存参数
                        Constants.h5VideoPlayParamBean = h5VideoPlayParamBean
                    }

                    // The url comes from the tapped item even when no play parameters were saved.
                    val url = fragment.knowledgeItems[position].url
                    CommonH5Activity.start(fragment.requireContext(), url = url)
                }
            }
            else -> {
                //更多课程
                if (!LocalRemark.isLogin())
                    TfApplication.getInstance().gotoLogin()
                else {
                    if (position < 0 || position >= fragment.moreCourseItems.size)
                        return

                    fragment.mPresenter.statisticsHomeClick(
                        "更多课程", "更多课程版位", position + 1
                    )

                    // A null jump_info makes openJumpInfo do nothing, but the click has already
                    // been tracked.
                    fragment.openJumpInfo(fragment.moreCourseItems[position].jump_info)
                }
            }
        }
    }

}
