/*
 * Wraps the activity_user_profile layout, with its avatar image and nickname text found once when
 * constructed.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityUserProfileBinding(private val rootView: View) : ViewBinding {
    /**
     * Declared as ImageView, so the element with this id must be an ImageView or a subclass.
     */
    val ivUserProfileAvatar: ImageView = rootView.findViewById(R.id.iv_user_profile_avatar)
    val tvUserProfileNickname: TextView = rootView.findViewById(R.id.tv_user_profile_nickname)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityUserProfileBinding(inflater.inflate(R.layout.activity_user_profile, parent, attachToParent))
    }
}
