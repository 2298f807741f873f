/*
 * Profile screen that fills the nickname and round avatar from the cached user info, or shows a
 * guest name instead. It records a page view each time its views are initialised.
 */
package com.jz.tftj.ui.main.mine.profile

import android.text.TextUtils
import com.jz.imageloader.extension.loadCircle
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.databinding.ActivityUserProfileBinding

/**
 * 个人资料页。
 */
class UserProfileActivity : BaseBindingActivity<ActivityUserProfileBinding, BasePresenter>() {
    override fun loadPresenter(): BasePresenter = object : BasePresenter() {}

    override fun initViewAndData() {
        setNavBarTitle("我的资料")
        // 当同意主协议并且已登录的时候在更新UI
        if (LocalSetting.isSetting(LocalSetting.KEY_AGREE_MAIN_AGREEMENT_DIALOG) && LocalRemark.isLogin()) {
            // A missing user_info or nickname sets the text to null, which a TextView shows as
            // empty.
            binding.tvUserProfileNickname.text = LocalBeanInfo.userMainInfo?.user_info?.nickname
            val headimgurl = LocalBeanInfo.userMainInfo?.user_info?.avatarurl
            // isEmpty is also true for null, so the !! below only runs on a non-empty URL; an
            // empty or null URL falls back to the default avatar resource.
            if (!TextUtils.isEmpty(headimgurl)) {
                binding.ivUserProfileAvatar.loadCircle(headimgurl!!, R.mipmap.icon_def_avatar)
            } else {
                binding.ivUserProfileAvatar.setImageResource(R.mipmap.icon_def_avatar)
            }
        } else {
            binding.tvUserProfileNickname.text = "游客"
        }

        SensorsAnalyticsHelper.trackPageView("我的资料")
    }

}
