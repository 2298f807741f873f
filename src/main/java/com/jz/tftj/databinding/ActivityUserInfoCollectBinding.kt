/*
 * Wraps the activity_user_info_collect layout, with its user info and phone info texts found once
 * at construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityUserInfoCollectBinding(private val rootView: View) : ViewBinding {
    val tvUserInfoCollectUserInfo: TextView = rootView.findViewById(R.id.tv_user_info_collect_user_info)
    val tvUserInfoCollectPhoneInfo: TextView = rootView.findViewById(R.id.tv_user_info_collect_phone_info)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, the binding's root is parent, and both lookups search the
         * whole parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityUserInfoCollectBinding(inflater.inflate(R.layout.activity_user_info_collect, parent, attachToParent))
    }
}
