/*
 * Binds the home fragment layout: a nested scroll view, the my-course and more-courses containers,
 * two images and two RecyclerViews. All seven views are found by id at construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class FragmentHomeBinding(private val rootView: View) : ViewBinding {
    val nsvHome: NestedScrollView = rootView.findViewById(R.id.nsv_home)
    /**
     * The cl_ ids resolve to LinearLayout here. Each property type must match the layout's view
     * class, or the cast fails at construction.
     */
    val clMyCourse: LinearLayout = rootView.findViewById(R.id.cl_my_course)
    val ivMyCourse: ImageView = rootView.findViewById(R.id.iv_my_course)
    val ivTeacherIntroduce: ImageView = rootView.findViewById(R.id.iv_teacher_introduce)
    /**
     * The binding sets no adapter or layout manager on either list.
     */
    val rlvKnowledge: RecyclerView = rootView.findViewById(R.id.rlv_knowledge)
    val clMoreCourse: LinearLayout = rootView.findViewById(R.id.cl_more_course)
    val rlvMoreCourse: RecyclerView = rootView.findViewById(R.id.rlv_more_course)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent))
    }
}
