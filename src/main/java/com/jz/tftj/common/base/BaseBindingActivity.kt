/*
 * The activity creates its binding from its own VB type argument and stacks it under a hidden
 * navigation bar in a vertical layout. It then creates the presenter and calls initViewAndData, in
 * that order. Because binding and mPresenter are lateinit, subclasses can use them only from
 * initViewAndData onward. The loading dialog is built on first use, reused after that, and
 * dismissed in onDestroy. Each setNavBarTitle call shows the bar and sets its title, right text,
 * colour and back action again.
 */
package com.jz.tftj.common.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R
import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.base.view.BaseCView
import com.jz.tftj.common.config.StyleEnum

/**
 * 基础 Activity：由类型参数创建 ViewBinding，创建 presenter，提供 toast、加载弹窗与顶部导航栏。
 */
abstract class BaseBindingActivity<VB : ViewBinding, P : BasePresenter> : FragmentActivity(), BaseCView {

    lateinit var binding: VB
    lateinit var mPresenter: P

    private lateinit var navBar: View
    private var loadingDialog: Dialog? = null

    abstract fun loadPresenter(): P

    abstract fun initViewAndData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent is null, so the binding root stays detached until it is added to root below.
        binding = inflateBinding(javaClass, BaseBindingActivity::class.java, layoutInflater, null)
        // The nav bar sits above the page and stays hidden until setNavBarTitle is called.
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        navBar = layoutInflater.inflate(R.layout.viewgroup_navbar, root, false)
        navBar.visibility = View.GONE
        root.addView(navBar)
        // A height of 0 with weight 1 lets the page fill whatever height the nav bar leaves.
        root.addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // The presenter is created after setContentView, so initViewAndData sees both binding and
        // mPresenter set.
        mPresenter = loadPresenter()
        initViewAndData()
    }

    override fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoadingDialog() {
        // Only one dialog exists: the first call builds a non-cancelable dialog holding just a
        // spinner, and later calls reuse it.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawableResource(R.color.transparent)
        }.also { loadingDialog = it }
        // Nothing is shown when the dialog is already visible or the activity is finishing.
        if (!dialog.isShowing && !isFinishing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * 显示导航栏
     * @param rightText 右侧按钮文字，null 时隐藏
     * @param style 导航栏样式
     * @param onBackBtnClick 返回按钮点击，默认关闭页面
     */
    fun setNavBarTitle(
        title: String?,
        rightText: String? = null,
        style: StyleEnum.NavBar = StyleEnum.NavBar.Default,
        onBackBtnClick: (() -> Unit)? = null
    ) {
        navBar.visibility = View.VISIBLE
        navBar.setBackgroundColor(
            if (style == StyleEnum.NavBar.White) Color.WHITE else getColor(R.color.color_F2F5F7)
        )
        navBar.findViewById<TextView>(R.id.tv_navbar_title).text = title
        navBar.findViewById<TextView>(R.id.tv_navbar_right).apply {
            text = rightText
            visibility = if (rightText == null) View.GONE else View.VISIBLE
        }
        navBar.findViewById<View>(R.id.ibtn_navbar_back).setOnClickListener {
            // invoke returns Unit, not null, so finish runs only when no callback was given.
            onBackBtnClick?.invoke() ?: finish()
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super so its window does not outlive the activity.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
