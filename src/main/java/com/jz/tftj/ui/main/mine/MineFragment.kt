/*
 * Shows the user's own page: avatar, nickname, a course poster, a fixed list of function entries
 * and a case-number label, with taps tracked and routed to other screens. MinePresenter loads the
 * data and answers through MineView, fetching the case number once per view setup and user info on
 * every resume. The poster tap and the tracking calls read the presenter's cached user info, so
 * neither does anything until that is set.
 */
package com.jz.tftj.ui.main.mine

import android.text.TextUtils
import com.jz.core.extension.addSpaceDivider
import com.jz.core.extension.onClick
import com.jz.core.extension.startAct
import com.jz.imageloader.extension.load
import com.jz.imageloader.extension.loadCircle
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingFragment
import com.jz.tftj.common.local.LocalBeanInfo
import com.jz.tftj.databinding.FragmentMineBinding
import com.jz.tftj.extension.onClickByByAuth
import com.jz.tftj.extension.openMimi
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.model.AppCaseNumberBean
import com.jz.tftj.model.MineFunctionItemBean
import com.jz.tftj.model.UserInfoBean
import com.jz.tftj.ui.main.mine.about.AboutActivity
import com.jz.tftj.ui.main.mine.order.OrderActivity
import com.jz.tftj.ui.main.mine.profile.UserProfileActivity
import com.jz.tftj.ui.main.mine.service.ServiceActivity
import com.jz.tftj.ui.setting.SettingActivity

class MineFragment : BaseBindingFragment<FragmentMineBinding, MinePresenter>(), MineView {

  private lateinit var functionAdapter: MineFunctionAdapter

  companion object {

    fun newInstance(): MineFragment =
      MineFragment()

  }

  /**
   * Set by the case-number callback and null until then, so taps on the label before it arrives
   * are ignored.
   */
  private var caseNumberBean: AppCaseNumberBean? = null

  private val orderTitle = "我的订单"
  private val serviceTitle = "联系客服"
  private val settingTitle = "系统设置"
  private val aboutTitle = "关于我们"
  /**
   * Each title is both the shown text and the key for the click dispatch below, so entries need
   * distinct titles that a when branch matches.
   */
  private val functionItems = mutableListOf(
    MineFunctionItemBean(R.mipmap.icon_mine_order, orderTitle),
    MineFunctionItemBean(R.mipmap.icon_new_mine_service, serviceTitle),
    MineFunctionItemBean(R.mipmap.icon_mine_setting, settingTitle),
    MineFunctionItemBean(R.mipmap.icon_mine_about, aboutTitle),
  )

  override fun getUserInfoCallback(it: UserInfoBean?) {
    val avatar = it?.user_info?.avatar ?: ""
    // Null user info, a null avatar and an empty avatar all fall back to the default image.
    if (TextUtils.isEmpty(avatar)) {
      binding.ivMineAvatar.setImageResource(R.mipmap.icon_def_avatar)
    } else {
      binding.ivMineAvatar.loadCircle(avatar, R.mipmap.icon_def_avatar)
    }
    // With null user info the nickname is cleared, and the poster and the config refresh both
    // receive null.
    binding.tvMineNickname.text = it?.user_info?.nickname
    binding.ivMineCoursePoster.load(it?.my_course?.background_image)
    LocalBeanInfo.refreshUserInfoConfig(it?.config)
  }

  override fun initViewAndData() {
    functionAdapter = MineFunctionAdapter(functionItems)
    binding.rvMineFunction.addSpaceDivider(28f, false)
    binding.rvMineFunction.adapter = functionAdapter

    functionAdapter.setOnItemClickListener { _, _, position ->
      val item = functionAdapter.getItem(position)
      // Tracks the tapped item's title, then opens its page.
      trackClickEven(item.title)
      when (item.title) {
        orderTitle -> startAct(OrderActivity::class.java)
        serviceTitle -> startAct(ServiceActivity::class.java)
        settingTitle -> startAct(SettingActivity::class.java)
        aboutTitle -> startAct(AboutActivity::class.java)
      }
    }

    binding.tvMineUserId.onClick {
      trackClickEven("我的资料")
      startAct(UserProfileActivity::class.java)
    }

    // Does nothing until the presenter holds user info with a course; is_buy 1 tracks the button
    // text (empty if null), and any other value tracks "去购买".
    binding.ivMineCoursePoster.onClickByByAuth {
      val data = mPresenter.userInfoBean ?: return@onClickByByAuth
      data.my_course ?: return@onClickByByAuth
      val trackText = if (data.my_course.is_buy == 1) {
        data.my_course.btn_text ?: ""
      } else {
        "去购买"
      }
      trackClickEven(trackText)
      val jumpType = data.my_course.jump_info?.jump_type
      // jump_type 1 opens jump_url in a web page, 2 passes origin_id and path to openMimi, and any
      // other value or a missing jump_info only tracks; the !! holds because jumpType came from a
      // non-null jump_info.
      if (jumpType == 1) {
        activity?.startH5Act("", data.my_course.jump_info!!.jump_url ?: "")
      } else if (jumpType == 2) {
        activity?.openMimi(data.my_course.jump_info!!.origin_id, data.my_course.jump_info!!.path)
      }
    }
    binding.tvMineCaseNumber.onClick {
      val bean = caseNumberBean ?: return@onClick
      activity?.startH5Act(url = bean.link)
    }
    mPresenter.getAppCaseNumber()
  }

  override fun onAppCaseNumberSuccess(appCaseNumberBean: AppCaseNumberBean) {
    caseNumberBean = appCaseNumberBean
    binding.tvMineCaseNumber.text = "备案号：${appCaseNumberBean.title}"
  }

  /**
   * Reloading on every resume refreshes the header and poster each time the page comes back.
   */
  override fun onResume() {
    super.onResume()
    mPresenter.getUserInfo()
  }

  fun trackClickEven(elementContent: String) {
    mPresenter.trackClickEven(elementContent)
  }

  fun trackPageView() {
    // Skips tracking when called before the presenter exists.
    if (isInitializedPresenter) {
      mPresenter.trackPageView()
    }
  }

  override fun loadPresenter(): MinePresenter = MinePresenter(this)
}
