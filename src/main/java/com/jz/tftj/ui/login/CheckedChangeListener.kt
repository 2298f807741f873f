package com.jz.tftj.ui.login

import android.widget.CompoundButton
import com.jz.log_lib.XLogUtils
import com.jz.tftj.databinding.ActivityAccountCancellationConfirmBinding
import com.jz.tftj.databinding.ActivityPrivacyWithdrawBinding
import com.jz.tftj.databinding.DialogPermissionBinding
import com.jz.tftj.databinding.DialogUpdatePermissionBinding
import com.jz.tftj.ui.main.mine.privacy.PrivacyWithdrawActivity
import com.jz.tftj.ui.setting.cancellation.AccountCancellationConfirmActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared by several screens: mode decides how target is cast, so a target not matching its mode
 * throws ClassCastException.
 */
class CheckedChangeListener(
    private val target: Any,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 0 is LoginActivity, 1 PrivacyWithdrawActivity, 2 AccountCancellationConfirmActivity, 3
        // DialogPermissionBinding; any other value is cast to DialogUpdatePermissionBinding.
        when (mode) {
            0 -> {
                val activity = target as LoginActivity
                val tag = activity.tag
                XLogUtils.d("$tag --> 监听同意协议checkbox:$isChecked")
                // Only checking is tracked; unchecking is just logged.
                if (isChecked) {
                    val site = activity.loginButtonText
                    activity.mPresenter.statisticsLoginClick("我同意", site)
                }
            }
            1 -> {
                // The activity's binding is cast again to its concrete type, so it must hold that
                // binding.
                val binding = (target as PrivacyWithdrawActivity).binding
                (binding as ActivityPrivacyWithdrawBinding).tvActivityPrivacyWithdrawAllow.setEnabled(
                    isChecked
                )
            }
            2 -> {
                val binding2 =
                    (target as AccountCancellationConfirmActivity).binding
                (binding2 as ActivityAccountCancellationConfirmBinding).bottomTelCardView.setEnabled(
                    isChecked
                )
            }
            3 -> {
                val binding3 = (target as DialogPermissionBinding)
                binding3.tvDialogPermissionAllow.setEnabled(isChecked)
            }
            else -> {
                val binding4 = (target as DialogUpdatePermissionBinding)
                binding4.tvDialogPermissionAllow.setEnabled(isChecked)
            }
        }
        // Sent to Sensors auto-track for every mode, after the mode-specific handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
