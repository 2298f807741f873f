/*
 * Wraps the activity_bind_wechat layout, with its submit and decline texts found once at
 * construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityBindWechatBinding(private val rootView: View) : ViewBinding {
    val tvBindWechatSubmit: TextView = rootView.findViewById(R.id.tv_bind_wechat_submit)
    val tvBindWechatNo: TextView = rootView.findViewById(R.id.tv_bind_wechat_no)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * inflate passes parent to LayoutInflater for layout parameters; the view joins parent
         * only when attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityBindWechatBinding(inflater.inflate(R.layout.activity_bind_wechat, parent, attachToParent))
    }
}
