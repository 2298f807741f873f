/*
 * Wraps the activity_login layout. The constructor looks up six views: the one-key login text, the
 * wechat and phone entries, the agreement check box, the agreement text and the skip text.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.jz.tftj.R

class ActivityLoginBinding(private val rootView: View) : ViewBinding {
    /**
     * These fields use ShapeTextView and ShapeRelativeLayout, so the elements with these ids in
     * activity_login must be those classes or subclasses.
     */
    val tvLoginOneKey: ShapeTextView = rootView.findViewById(R.id.tv_login_one_key)
    val cvLoginGotoWxlogin: ShapeRelativeLayout = rootView.findViewById(R.id.cv_login_goto_wxlogin)
    val loginPhoneTv: ShapeRelativeLayout = rootView.findViewById(R.id.login_phone_tv)
    val cbLoginAgreement: CheckBox = rootView.findViewById(R.id.cb_login_agreement)
    val tvLoginUserAgreement: TextView = rootView.findViewById(R.id.tv_login_user_agreement)
    val tvLoginGotoMain: TextView = rootView.findViewById(R.id.tv_login_goto_main)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, the returned binding's root is parent, not the login layout's
         * own top view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityLoginBinding(inflater.inflate(R.layout.activity_login, parent, attachToParent))
    }
}
