/*
 * Shared checkbox listener whose integer mode decides the target's type and which control follows
 * the box. Mode 0 logs the change on the login screen and records an agree click. Every other mode
 * enables or disables a single allow or confirm control to match the checked state. The change is
 * then passed to the analytics click tracker.
 */
package com.jz.tftj.ui.login

import android.widget.CompoundButton
import com.jz.log_lib.XLogUtils
import com.jz.tftj.databinding.DialogPermissionBinding
import com.jz.tftj.databinding.DialogUpdatePermissionBinding
import com.jz.tftj.ui.main.mine.privacy.PrivacyWithdrawActivity
import com.jz.tftj.ui.setting.cancellation.AccountCancellationConfirmActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CheckedChangeListener(
    private val target: Any,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each branch casts the target without a check, so the mode and the target type must
        // match, or a ClassCastException is thrown. Any mode other than 0 to 3 falls into the else
        // branch and expects a DialogUpdatePermissionBinding.
        when (mode) {
            0 -> {
                val activity = target as LoginActivity
                val tag = activity.tag
                XLogUtils.d("$tag --> 监听同意协议checkbox:$isChecked")
                // Only ticking records a click; unticking just logs.
                if (isChecked) {
                    val site = activity.loginButtonText
                    activity.mPresenter.statisticsLoginClick("我同意", site)
                }
            }
            1 -> {
                val binding = (target as PrivacyWithdrawActivity).binding
                binding.tvActivityPrivacyWithdrawAllow.setEnabled(
                    isChecked
                )
            }
            2 -> {
                val binding =
                    (target as AccountCancellationConfirmActivity).binding
                binding.bottomTelCardView.setEnabled(
                    isChecked
                )
            }
            3 -> {
                val binding = (target as DialogPermissionBinding)
                binding.tvDialogPermissionAllow.setEnabled(isChecked)
            }
            else -> {
                val binding = (target as DialogUpdatePermissionBinding)
                binding.tvDialogPermissionAllow.setEnabled(isChecked)
            }
        }
        // Runs for every mode, after the branch has finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
