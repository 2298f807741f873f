/*
 * Wraps the activity_privacy_withdraw layout: two description texts, a permission check box and an
 * allow text, each found once at construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityPrivacyWithdrawBinding(private val rootView: View) : ViewBinding {
    val tvActivityPrivacyWithdrawDesc: TextView = rootView.findViewById(R.id.tv_activity_privacy_withdraw_desc)
    val tvActivityPrivacyWithdrawDesc2: TextView = rootView.findViewById(R.id.tv_activity_privacy_withdraw_desc2)
    /**
     * The element with this id must be a CheckBox or a subclass, or construction throws
     * ClassCastException.
     */
    val cbActivityPrivacyWithdrawPermission: CheckBox = rootView.findViewById(R.id.cb_activity_privacy_withdraw_permission)
    val tvActivityPrivacyWithdrawAllow: TextView = rootView.findViewById(R.id.tv_activity_privacy_withdraw_allow)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, rootView is parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityPrivacyWithdrawBinding(inflater.inflate(R.layout.activity_privacy_withdraw, parent, attachToParent))
    }
}
