/*
 * Binds the mine fragment layout: avatar, nickname, user id, course poster, a function list and
 * the case number text, each looked up once from the root.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class FragmentMineBinding(private val rootView: View) : ViewBinding {
    val ivMineAvatar: ImageView = rootView.findViewById(R.id.iv_mine_avatar)
    val tvMineNickname: TextView = rootView.findViewById(R.id.tv_mine_nickname)
    val tvMineUserId: TextView = rootView.findViewById(R.id.tv_mine_user_id)
    val ivMineCoursePoster: ImageView = rootView.findViewById(R.id.iv_mine_course_poster)
    /**
     * No adapter is set here; whoever owns the binding fills the function list.
     */
    val rvMineFunction: RecyclerView = rootView.findViewById(R.id.rv_mine_function)
    val tvMineCaseNumber: TextView = rootView.findViewById(R.id.tv_mine_case_number)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, parent, attachToParent))
    }
}
