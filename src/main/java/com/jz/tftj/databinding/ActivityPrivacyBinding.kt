/*
 * Wraps the activity_privacy layout and looks up its eight text views once, when the binding is
 * constructed. These are the agreement, summary, permission list, data list and withdraw entries.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityPrivacyBinding(private val rootView: View) : ViewBinding {
    /**
     * Every field is a non-null TextView. If any id is absent from the layout, construction throws
     * NullPointerException before the binding can be used.
     */
    val tvActivityPrivacyUserAgreement: TextView = rootView.findViewById(R.id.tv_activity_privacy_user_agreement)
    val tvActivityPrivacyAgreement: TextView = rootView.findViewById(R.id.tv_activity_privacy_agreement)
    val tvActivityPrivacySummary: TextView = rootView.findViewById(R.id.tv_activity_privacy_summary)
    val tvActivityPrivacyPermissionList: TextView = rootView.findViewById(R.id.tv_activity_privacy_permission_list)
    val tvActivityPrivacyUserDataList: TextView = rootView.findViewById(R.id.tv_activity_privacy_user_data_list)
    val tvActivityPrivacyOtherDataList: TextView = rootView.findViewById(R.id.tv_activity_privacy_other_data_list)
    val tvActivityPrivacyWithdrawPrivacySummary: TextView = rootView.findViewById(R.id.tv_activity_privacy_withdraw_privacy_summary)
    val tvActivityPrivacyWithdrawPermission: TextView = rootView.findViewById(R.id.tv_activity_privacy_withdraw_permission)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The only factory is inflate; the constructor can also wrap an already inflated
         * activity_privacy view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityPrivacyBinding(inflater.inflate(R.layout.activity_privacy, parent, attachToParent))
    }
}
