/*
 * Shows the account-cancellation entry page and asks the presenter for the cancellation content as
 * soon as the view is set up. Tapping the cancel button opens a bottom confirmation dialog. On
 * confirm, the URL from that content opens either in AccountCancellationConfirmActivity (in review
 * mode) or directly in an H5 page. Page view, dialog exposure and each button click are reported
 * to analytics.
 */
package com.jz.tftj.ui.setting.cancellation

import com.jz.core.extension.onClick
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.config.StyleEnum
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.databinding.ActivityAccountCancellationBinding
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.widget.dialog.CommonTipsBottomDialog

class AccountCancellationActivity :
    BaseBindingActivity<ActivityAccountCancellationBinding, AccountCancellationPresenter>() {

    override fun loadPresenter(): AccountCancellationPresenter {
        return AccountCancellationPresenter();
    }

    override fun initViewAndData() {
        setNavBarTitle(
            "注销账号",
            null,
            StyleEnum.NavBar.White
        )
        // The request is asynchronous, and accountCancellationBean stays null until it succeeds. A
        // confirm tapped before then, or after a failed request, does nothing because of the
        // empty-URL check below.
        mPresenter.getCancelAccountContent();
        binding.apply {
            tvAccountCancellation.onClick {
                SensorsAnalyticsHelper.trackClickEven("申请注销","注销账号")
                CommonTipsBottomDialog(this@AccountCancellationActivity)
                    .setData(
                        "确定要注销吗",
                        confirmText = "确定",
                        cancelText = "取消",
                        confirm = {
                            SensorsAnalyticsHelper.trackClickEven("确定","注销账号")
                            if (!mPresenter.accountCancellationBean?.cancel_account_page_url.isNullOrEmpty()){
                                // In review mode the URL goes to the native confirmation screen,
                                // which offers it as only one of two choices. Otherwise the H5
                                // page opens directly. The !! below is reached only after the
                                // non-empty check has passed.
                                if (Constants.isReviewMode()) {
                                    AccountCancellationConfirmActivity.start(
                                        this@AccountCancellationActivity,
                                        mPresenter.accountCancellationBean?.cancel_account_page_url
                                    )
                                } else {
                                    this@AccountCancellationActivity.startH5Act(
                                        "注销账号",
                                        mPresenter.accountCancellationBean?.cancel_account_page_url!!
                                    )
                                }
                            }
                        },
                        cancel = {
                            SensorsAnalyticsHelper.trackClickEven("取消","注销账号")
                        }
                    ).showDialog(false)
                // Exposure is reported each time the button is tapped, right after the dialog is
                // shown, whatever the user then picks.
                SensorsAnalyticsHelper.trackPopExposure("注销账号","注销账号")
            }
        }
        SensorsAnalyticsHelper.trackPageView("注销账号")
    }
}
