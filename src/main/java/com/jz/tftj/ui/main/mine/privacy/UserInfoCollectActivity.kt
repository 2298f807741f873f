/*
 * Screen listing the personal information collected. It sets the nav bar title and gives each of
 * its two rows a click listener.
 */
package com.jz.tftj.ui.main.mine.privacy

import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.databinding.ActivityUserInfoCollectBinding

class UserInfoCollectActivity : BaseBindingActivity<ActivityUserInfoCollectBinding, BasePresenter>() {

    override fun loadPresenter(): BasePresenter {
        return object : BasePresenter() {}
    }

    override fun initViewAndData() {
        setNavBarTitle("个人信息收集清单")

        // Both rows use the same listener class and differ only in the integer argument, 0 or 1.
        binding.tvUserInfoCollectUserInfo.setOnClickListener(
            UserInfoCollectActivityClickListener(this, 0)
        )
        binding.tvUserInfoCollectPhoneInfo.setOnClickListener(
            UserInfoCollectActivityClickListener(this, 1)
        )
    }

}
