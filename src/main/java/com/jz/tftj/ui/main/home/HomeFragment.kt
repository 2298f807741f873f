/*
 * Shows the home screen: a knowledge list and a two-column more-course grid, each backed by a
 * mutable list, plus the my-course and teacher-introduce images. onResume, onReload and
 * refreshData each ask the presenter for home data. On success, initSuccess refills both lists in
 * place, notifies the adapters and stores the bean, which the click handlers read later. On
 * failure, an error page replaces the skeleton. openJumpInfo sends jump info either to an in-app
 * web page or to a mini program.
 */
package com.jz.tftj.ui.main.home

import com.jz.core.extension.addSpaceDivider
import com.jz.core.extension.dpToPx
import com.jz.core.extension.viewShow
import com.jz.imageloader.extension.loadThumbnailWithRadius
import com.jz.log_lib.XLogUtils
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingFragment
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.databinding.FragmentHomeBinding
import com.jz.tftj.extension.onClickByByAuth
import com.jz.tftj.extension.openMimi
import com.jz.tftj.model.AppHomeBean
import com.jz.tftj.ui.main.home.adapter.KnowledgeAdapter
import com.jz.tftj.ui.main.home.adapter.MoreCourseAdapter
import com.jz.tftj.ui.web.CommonH5Activity
import com.jz.tftj.widget.layoutmanager.GridSpacingItemDecoration

class HomeFragment : BaseBindingFragment<FragmentHomeBinding, HomePresenter>(), HomeView {


    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    val logTag = "HomeFragment"
    /**
     * Shared with KnowledgeAdapter and HomeItemClickListener, and refilled in place by initSuccess
     * so the adapter keeps the same list instance.
     */
    val knowledgeItems = ArrayList<AppHomeBean.KnowledgeBean>()
    val moreCourseItems = ArrayList<AppHomeBean.MoreCourseBean>()

    /**
     * Last loaded home data, which stays null until the first initSuccess, so any click handler
     * that reads it must allow for null.
     */
    var appHomeBean: AppHomeBean? = null

    /**
     * A null bean, or a jump_type other than 1 or 2, does nothing.
     */
    fun openJumpInfo(bean: AppHomeBean.JumpInfoBean?) {

        bean?.apply {
            /*
            跳转类型（1：内部跳转，2：mimi小程序）
             */

            when (this.jump_type) {
                1 -> {
                    //1：内部跳转，跳转url
                    val url = this.jump_url
                    CommonH5Activity.start(requireContext(), url = url)
                }

                2 -> {
                    //2：mimi小程序，跳转mimi小程序
                    val originId = this.origin_id
                    val path = this.path
                    activity?.openMimi(originId, path)

                }
            }
        }


    }

    override fun initFailure(e: ApiException?) {
        // If e is null, both code and msg print as "null" in the log and on the error page.
        XLogUtils.d(logTag + " --> initFailure -- code:" + e?.code + ",msg:" + e?.msg)
        //显示服务异常页面
        showSkeletonErrorPage("服务异常(code:" + e?.code + "):" + e?.msg)
    }

    override fun initViewAndData() {
        //显示骨架屏加载中
        showSkeletonLoadingPage(binding.nsvHome, R.layout.loading_home)
        //知识板块
        binding.rlvKnowledge.apply {
            adapter = KnowledgeAdapter(knowledgeItems).also {
                //间隔
                addSpaceDivider(12f, true)
                // Click type 0 marks the knowledge list; the more-course grid below passes 1, and
                // HomeItemClickListener treats any non-zero value as more courses.
                it.setOnItemClickListener(HomeItemClickListener(this@HomeFragment, 0))
            }

        }
        //更多课程板块
        binding.rlvMoreCourse.apply {
            adapter = MoreCourseAdapter(moreCourseItems).also {
                it.setOnItemClickListener(HomeItemClickListener(this@HomeFragment, 1))
            }
            //间隔
            addItemDecoration(
                GridSpacingItemDecoration(2, dpToPx(10f), dpToPx(10f), false)
            )
        }


        //我的课程
        binding.ivMyCourse.onClickByByAuth(MyCourseClickAction(this))


    }

    override fun onReload() {
        // Restores the skeleton before refetching, because initFailure replaced it with an error
        // page.
        showSkeletonLoadingPage(binding.nsvHome, R.layout.loading_home)
        mPresenter.getAppHomeData()
    }

    override fun onResume() {
        // Home data is refetched on every resume, not only on the first load.
        mPresenter.getAppHomeData()
        super.onResume()
    }

    fun refreshData() {
        mPresenter.getAppHomeData()
    }

    override fun initSuccess(bean: AppHomeBean) {
        dismissSkeletonLoadingPage()

        appHomeBean = bean

        knowledgeItems.clear()
        // A null list from the server becomes empty, which also hides the more-course section
        // through the check below.
        knowledgeItems.addAll(bean.knowledge_list ?: ArrayList())

        moreCourseItems.clear()
        moreCourseItems.addAll(bean.more_course_list ?: ArrayList())

        (binding.rlvKnowledge.adapter as? KnowledgeAdapter)?.notifyDataSetChanged()
        (binding.rlvMoreCourse.adapter as? MoreCourseAdapter)?.notifyDataSetChanged()

        binding.apply {
            //我的课程、更多课程
            clMyCourse.viewShow(bean.my_course != null)
            // Visibility follows the list just filled, so an empty or null more_course_list hides
            // the section.
            clMoreCourse.viewShow(moreCourseItems.isNotEmpty())

            // A missing image URL is passed as an empty string rather than null.
            ivMyCourse.loadThumbnailWithRadius(bean.my_course?.background_image ?: "", 10)
            ivTeacherIntroduce.loadThumbnailWithRadius(
                bean.teacher_introduce?.cover ?: "", 10
            )
        }

        //统计
        val already = bean.my_course?.is_buy == 1
        // An is_buy of 1 reports "添加老师" as the page-view scene; any other value, or a null
        // my_course, reports "暂无课程".
        val clickName = if (already) "添加老师" else "暂无课程"
        mPresenter.statisticsHomeView(clickName)
    }

    override fun loadPresenter(): HomePresenter {
        return HomePresenter(this)
    }


}
