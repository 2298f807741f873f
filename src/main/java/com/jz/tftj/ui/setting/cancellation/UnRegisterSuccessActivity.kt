/*
 * Shows the cancellation result and logs the user out through TfApplication as soon as the view is
 * set up. The nav-bar back button, the OK button and the system back key all route through
 * onBackPressed. That method logs out once more and then opens MainActivity.
 */
package com.jz.tftj.ui.setting.cancellation

import com.jz.core.extension.onClick
import com.jz.core.extension.startAct
import com.jz.tftj.TfApplication
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.databinding.ActivityUnregisterSuccessBinding
import com.jz.tftj.ui.main.MainActivity

class UnRegisterSuccessActivity :
    BaseBindingActivity<ActivityUnregisterSuccessBinding, BasePresenter>() {
    override fun loadPresenter(): BasePresenter {
        return object : BasePresenter() {};
    }

    override fun initViewAndData() {
        setNavBarTitle(
            "注销结果",
            onBackBtnClick = {
                onBackPressed()
            }
        )
        TfApplication.getInstance().logout()
        binding.apply {
            tvUnregisterSuccessOk.onClick {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        TfApplication.getInstance().logout()
        // MainActivity starts after the default back handling, so every exit path from this screen
        // lands on the main screen.
        startAct(MainActivity::class.java)

    }

}
