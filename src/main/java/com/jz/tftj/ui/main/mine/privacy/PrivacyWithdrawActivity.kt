/*
 * Builds the screen for withdrawing privacy policy consent. It sets a white nav bar title, records
 * a page view, and attaches listeners to the action button and the checkbox. It then makes the
 * policy title inside two description texts a tappable, coloured link. Both texts use the same
 * span setup, so a change to the link colour or its target must be made in both places.
 */
package com.jz.tftj.ui.main.mine.privacy

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.common.config.StyleEnum
import com.jz.tftj.common.helper.SensorsAnalyticsHelper
import com.jz.tftj.databinding.ActivityPrivacyWithdrawBinding
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.ui.login.CheckedChangeListener
import com.jz.tftj.utils.TextUtils

/**
 * Describe: 撤回同意隐私政策页面
 */
class PrivacyWithdrawActivity : BaseBindingActivity<ActivityPrivacyWithdrawBinding, BasePresenter>() {

    /**
     * The screen has no presenter logic, so an empty anonymous subclass satisfies the base class.
     */
    override fun loadPresenter(): BasePresenter {
        return object : BasePresenter() {}
    }

    override fun initViewAndData() {
        setNavBarTitle("撤回同意隐私政策", style = StyleEnum.NavBar.White)

        SensorsAnalyticsHelper.trackPageView("撤回同意隐私政策")

        binding.tvActivityPrivacyWithdrawAllow.setOnClickListener(PrivacyWithdrawActivityClickListener(this, 2))

        binding.cbActivityPrivacyWithdrawPermission.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        // The source text is read back from the view, so the layout text must already contain the
        // policy title that is passed as the substring, along with a click span and a colour span.
        binding.tvActivityPrivacyWithdrawDesc.text =
            TextUtils.getMultiSpannableText(
                binding.tvActivityPrivacyWithdrawDesc.text.toString(),
                TextUtils.StrStyleParam(
                    subString = "《隐私政策》",
                    object : ClickableSpan() {
                        // The link opens the privacy agreement URL from the run environment
                        // config, not the link stored in the user config bean.
                        override fun onClick(widget: View) {
                            startH5Act("《隐私政策》", RunEnvironmentConfig.getH5PrivacyAgreement())
                        }

                        // Calling super first applies the default link drawing. The lines after it
                        // then turn off the underline and clear the background.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.isLinearText = false
                            ds.bgColor = resources.getColor(R.color.transparent)
                        }
                    },
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.color_4174D9
                        )
                    )
                )
            )
        // A transparent highlight stops the TextView from painting a coloured block over the link
        // while it is pressed.
        binding.tvActivityPrivacyWithdrawDesc.highlightColor =
            resources.getColor(R.color.transparent)
        // Without LinkMovementMethod, the ClickableSpan gets no touch events and the link would
        // not respond.
        binding.tvActivityPrivacyWithdrawDesc.movementMethod = LinkMovementMethod.getInstance()


        // The plain sentence must be set first because the next statement reads it back from the
        // view as its input. The app name is inserted from resources in both places.
        binding.tvActivityPrivacyWithdrawDesc2.text =
            "      如果您选择撤回同意《隐私政策》，您的当前账号将会自动退出，${getString(R.string.app_name)}" +
                    "APP进入基础功能模式，仅有部分基础功能可以使用，您需要再次同意隐私政策并登录后可以使用${getString(R.string.app_name)}" +
                    "APP的全部功能。"
        binding.tvActivityPrivacyWithdrawDesc2.text =
            TextUtils.getMultiSpannableText(
                binding.tvActivityPrivacyWithdrawDesc2.text.toString(),
                TextUtils.StrStyleParam(
                    subString = "《隐私政策》",
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            startH5Act("《隐私政策》", RunEnvironmentConfig.getH5PrivacyAgreement())
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.isLinearText = false
                            ds.bgColor = resources.getColor(R.color.transparent)
                        }
                    },
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.color_4174D9
                        )
                    )
                )
            )
        binding.tvActivityPrivacyWithdrawDesc2.highlightColor =
            resources.getColor(R.color.transparent)
        binding.tvActivityPrivacyWithdrawDesc2.movementMethod = LinkMovementMethod.getInstance()

    }
}
