/*
 * Runs the main screen, which is two fragments switched by a bottom tab bar, and starts the calls
 * to MainPresenter, whose results come back through the MainView methods this class implements.
 * initViewAndData builds the fragment list and the tab list in the same order, so a tab index is
 * also a fragment index, shows Home and then fires the presenter requests. Device config from
 * initSuccess is kept in deviceInfo and drives handleJump, which opens the questionnaire page or
 * the login screen, or asks for login jump info, based on the stored questionnaire and login
 * flags. An RxBus subscription reacts to login, logout and questionnaire events using the same
 * flags, and onDestroy drops it.
 */
package com.jz.tftj.ui.main

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.rxbus.RxBus
import com.gyf.immersionbar.ImmersionBar
import com.jz.android_option_update_lib.model.UpdateOptionBean
import com.jz.core.utils.LogUtil
import com.jz.log_lib.XLogUtils
import com.jz.tftj.R
import com.jz.tftj.common.base.BaseBindingActivity
import com.jz.tftj.common.config.Constants
import com.jz.tftj.common.helper.SdkInitHelper
import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.common.local.LocalRemark
import com.jz.tftj.common.local.LocalSetting
import com.jz.tftj.databinding.ActivityMainBinding
import com.jz.tftj.model.DeviceConfigBean
import com.jz.tftj.model.LoginJumpInfoBean
import com.jz.tftj.model.MessageEvent
import com.jz.tftj.model.MessageTAG
import com.jz.tftj.model.PrivacyListBean
import com.jz.tftj.ui.login.LoginActivity
import com.jz.tftj.ui.main.home.HomeFragment
import com.jz.tftj.ui.main.mine.MineFragment
import com.jz.tftj.ui.web.CommonH5Activity
import com.jz.tftj.utils.update.JcOptionUpdateManagerImpl
import com.jz.tftj.widget.dialog.PermissionUpdateDialog
import com.jz.tftj.widget.nav.NavView
import kotlinx.coroutines.launch

class MainActivity : BaseBindingActivity<ActivityMainBinding, MainPresenter>(), MainView {

    private val TAG = "MainActivity"
    /**
     * Indexed by Page.value and by tab index, so its order must match navBeans; showFragment reads
     * it directly.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val navBeans: ArrayList<NavView.NavBean> = ArrayList()
    /**
     * Typed references kept so events can call refreshData and trackPageView; null until
     * initViewAndData runs.
     */
    private var homeFragment: HomeFragment? = null
    private var mineFragment: MineFragment? = null
    private var currentPage: Int = 0
    /**
     * Null until initSuccess; while null, the LOGIN handler sees a null path and goes to
     * getLoginJumpInfo.
     */
    private var deviceInfo: DeviceConfigBean.InfoBean? = null
    var updateManager: JcOptionUpdateManagerImpl? = null

    override fun loadPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * Hides every other added fragment and shows or adds the target in one transaction, then moves
     * the tab bar to match; the position must be below fragments.size.
     */
    @SuppressLint("CommitTransaction")
    private fun showFragment(position: Int) {
        if (position < 0) return

        val ft = supportFragmentManager.beginTransaction()
        // Flushes earlier commits so isAdded is current; otherwise a quick second switch could add
        // the same fragment twice.
        supportFragmentManager.executePendingTransactions()

        // Hiding instead of removing keeps each page's views and state between switches.
        for (index in 0 until fragments.size) {
            if (index == position) continue
            if (fragments[index].isAdded) {
                ft.hide(fragments[index])
            }
        }
        val fragment = fragments[position]

        // The first visit adds the fragment into fl_main, and later visits only show it.
        if (fragment.isAdded) {
            ft.show(fragments[position])
        } else {
            ft.add(R.id.fl_main, fragments[position])
        }
        // Lets a tab switch go through even after state is saved, at the risk of the change being
        // lost on restore.
        ft.commitAllowingStateLoss()

        LogUtil.d("$TAG -- > showFragment: $position")

        // Only the Mine page reports a page view, and it does so on every selection, repeats
        // included.
        if (position == Page.Mine.value) {
            mineFragment?.trackPageView()
        }

        currentPage = position

        // Keeps the tab bar in step when a switch comes from code, such as the startup call,
        // rather than a tap.
        binding.tabMain.setCurTab(position)
    }

    /**
     * Values are indexes into fragments and navBeans, so Home must be added first and Mine second.
     */
    enum class Page(val value: Int) {
        Home(0),
        Mine(1),
    }

    /**
     * Sets up the status bar, the events, the fragments and the tabs, then starts the startup
     * requests; the lists must be filled before setNavDatas and showFragment use them.
     */
    @SuppressLint("CheckResult")
    override fun initViewAndData() {
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            init()
        }
        addEventBus()

        homeFragment = HomeFragment.newInstance()
        mineFragment = MineFragment.newInstance()

        // Cleared first so that a repeat call does not append a second set of fragments.
        fragments.clear()
        fragments.add(homeFragment!!)
        fragments.add(mineFragment!!)

        navBeans.clear()

        val homeNavBean = NavView.NavBean()
        homeNavBean.name = "首页"
        homeNavBean.selectedTxtColor = Color.parseColor("#802913")
        homeNavBean.defaultTxtColor = Color.parseColor("#666666")
        homeNavBean.selectedTxtBgRes = R.drawable.shape_bg_home_tab_press
        homeNavBean.defaultTxtBgRes = R.drawable.shape_bg_home_tab_normal
        navBeans.add(homeNavBean)
        val mineNavBean = NavView.NavBean()
        mineNavBean.name = "我的"
        mineNavBean.selectedTxtColor = Color.parseColor("#802913")
        mineNavBean.defaultTxtColor = Color.parseColor("#666666")
        mineNavBean.selectedTxtBgRes = R.drawable.shape_bg_home_tab_press
        mineNavBean.defaultTxtBgRes = R.drawable.shape_bg_home_tab_normal
        navBeans.add(mineNavBean)

        // Home starts selected, and each tap calls back into showFragment with the tapped index.
        binding.tabMain.setNavDatas(navBeans, Page.Home.value)
        binding.tabMain.setCallBack { page ->
            showFragment(page)
        }

        showFragment(Page.Home.value)

        updateManager = JcOptionUpdateManagerImpl(this)

        // Fired together without waiting, so their MainView callbacks can arrive in any order;
        // getDeviceConfig does nothing before the main agreement is accepted, so initSuccess and
        // handleJump may not run.
        mPresenter.getDnsDomainList()
        mPresenter.getDeviceConfig()
        mPresenter.getPrivacyList()
        mPresenter.checkUpdate()
        mPresenter.getAppConfig()

        // Restores the SDK login for a session that is already logged in; the LOGIN event does the
        // same for new logins.
        if (LocalRemark.isLogin()) {
            SdkInitHelper.login()
        }
    }

    private fun addEventBus() {
        // Registered against this activity so that onDestroy can unregister it with the same key.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<MessageEvent>() {
            override fun onEvent(event: MessageEvent?) {
                // Both flags are read once, before branching, so each branch acts on their values
                // at the moment the event arrives.
                val isLogin = LocalRemark.isLogin()
                val isFinishQuestionnaire =
                    LocalSetting.isSetting(LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE)
                when (event?.tag) {
                    MessageTAG.LOGIN -> {
                        XLogUtils.d("$TAG --> addEventBus -- LOGIN")
                        SdkInitHelper.login()

                        homeFragment?.refreshData()
                        mPresenter.reportPushSetting()
                        mPresenter.reportNextStep()
                        val path = deviceInfo?.path
                        val h5Url = deviceInfo?.url
                        XLogUtils.d("$TAG --> addEventBus -- LOGIN -- path:$path,h5Url:$h5Url,isOpenQuestionnaire:$isFinishQuestionnaire")
                        // Example: with path 2 and the questionnaire not finished, the web page
                        // opens with deviceInfo's url; with path 1, path 3 or no config, login
                        // jump info is requested.
                        if (path == 2 && !isFinishQuestionnaire) {
                            CommonH5Activity.start(this@MainActivity, null, h5Url, null, 1)
                        } else {
                            mPresenter.getLoginJumpInfo()
                        }
                        // reportSentry sends its report only once, so repeated logins do not
                        // repeat it.
                        lifecycleScope.launch {
                            mPresenter.reportSentry(this@MainActivity)
                        }
                    }

                    MessageTAG.LOGOUT -> {
                        XLogUtils.d("$TAG --> addEventBus -- LOGOUT")
                        homeFragment?.refreshData()
                    }

                    MessageTAG.FINISH_QUESTIONNAIRE -> {
                        XLogUtils.d("$TAG --> addEventBus -- FINISH_QUESTIONNAIRE -- isLogin:$isLogin")
                        // Stored before the login check, so after the user logs in the LOGIN
                        // handler skips the questionnaire page.
                        LocalSetting.setting(true, LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE)
                        // isLogin was read at the top of onEvent, so a user who is not logged in
                        // is sent to login and nothing more happens.
                        if (!isLogin) {
                            LoginActivity.start(this@MainActivity)
                            return
                        }
                        mPresenter.getLoginJumpInfo()
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Keeps the config for the LOGIN handler and in Constants, reports device info and possibly
     * Sentry through the presenter, then routes the user with handleJump.
     */
    override fun initSuccess(bean: DeviceConfigBean.InfoBean) {
        XLogUtils.d("$TAG --> initSuccess:$bean")
        deviceInfo = bean
        mPresenter.handleDeviceInfo(this)
        Constants.deviceConfigBean = bean
        lifecycleScope.launch {
            handleJump(bean)
        }
    }

    /**
     * 根据设备配置的 path 决定打开问卷页、登录页或请求登录跳转信息
     */
    private fun handleJump(bean: DeviceConfigBean.InfoBean) {
        try {
            XLogUtils.d("$TAG --> handleJump:$bean")
            val path = bean.path
            val url = bean.url
            val isFinishQuestionnaire = LocalSetting.isSetting(LocalSetting.KEY_IS_FINISH_QUESTIONNAIRE)
            val isLogin = LocalRemark.isLogin()
            // Path 1 checks the questionnaire before login, path 2 checks login before the
            // questionnaire, and path 3 checks only login; any other value, null included, does
            // nothing.
            when (path) {
                1 -> {
                    XLogUtils.d("$TAG --> handleJump -- path = 1, isOpenQuestionnaire:$isFinishQuestionnaire,isLogin:$isLogin")
                    if (!isFinishQuestionnaire) {
                        CommonH5Activity.start(this, null, url, null, 1)
                    } else if (!isLogin) {
                        LoginActivity.start(this)
                    } else {
                        mPresenter.getLoginJumpInfo()
                    }
                }

                2 -> {
                    XLogUtils.d("$TAG --> handleJump -- path=2, isLogin:${LocalRemark.isLogin()},isOpenQuestionnaire:$isFinishQuestionnaire,isLogin:$isLogin")
                    if (!isLogin) {
                        LoginActivity.start(this)
                    } else if (!isFinishQuestionnaire) {
                        CommonH5Activity.start(this, null, url, null, 1)
                    } else {
                        mPresenter.getLoginJumpInfo()
                    }
                }

                3 -> {
                    XLogUtils.d("$TAG --> handleJump -- path=3, isLogin:$isLogin")
                    if (!isLogin) {
                        LoginActivity.start(this)
                    } else {
                        mPresenter.getLoginJumpInfo()
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so a bad config leaves the user on the main
            // screen.
            e.printStackTrace()
            XLogUtils.d("$TAG --> handleJump -- 发生异常: ${e.message}")
        }
    }

    override fun onLoginJumpInfoSuccess(bean: LoginJumpInfoBean.JumpInfoBean) {
        lifecycleScope.launch {
            XLogUtils.d("$TAG --> onLoginJumpInfoSuccess:$bean")
        }
    }

    /**
     * Only logs, so deviceInfo stays null and no jump happens.
     */
    override fun initFailure(e: ApiException?) {
        XLogUtils.d("$TAG --> initFailure -- code:${e?.code},msg:${e?.msg}")
    }

    override fun checkUpdateSuccess(bean: UpdateOptionBean) {
        updateManager?.checkVersion(bean, false)
    }

    @SuppressLint("CheckResult")
    override fun onPrivacyListSuccess(bean: PrivacyListBean) {
        // When this returns true, no dialog is shown; the server's version is stored, or an empty
        // string if it is null, and getPrivacyList sends it next time.
        if (Constants.getIsShowAgreementDialog()) {
            LocalRemark.remark(bean.version ?: "", LocalRemark.KEY_PRIVACY_VERSION)
            return
        }

        // Otherwise the update dialog shows the list, and the agree callback keeps the bean.
        PermissionUpdateDialog(this).apply {
            setPrivacyList(bean.list)
            setPrivacyList(bean.list)
            setAllowCallback(PrivacyUpdateAgreeCallback(bean))
            setCancelCallback(PrivacyUpdateCancelCallback)
        }.showDialog(false)
    }

    override fun onDestroy() {
        XLogUtils.d("$TAG --> onDestroy")
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        RxBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
