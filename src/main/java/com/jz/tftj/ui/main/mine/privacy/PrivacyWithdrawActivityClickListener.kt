package com.jz.tftj.ui.main.mine.privacy

import android.view.View
import com.jz.tftj.TfApplication
import com.jz.tftj.common.local.LocalSetting

/**
 * Clicks on PrivacyWithdrawActivity. Type 2 withdraws the privacy consent: logs out, clears the
 * stored consent and restarts the app, which then begins again at its consent dialog. Other types
 * do nothing.
 */
class PrivacyWithdrawActivityClickListener(
    private val activity: PrivacyWithdrawActivity,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type == 2) {
            TfApplication.getInstance().logout()
            LocalSetting.setting(false, LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG)
            TfApplication.getInstance().restartApp(activity)
        }
    }
}
