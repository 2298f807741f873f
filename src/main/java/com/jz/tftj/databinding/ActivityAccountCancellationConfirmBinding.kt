/*
 * Wraps the activity_account_cancellation_confirm layout and looks up its two content texts, its
 * check box and its bottom text once, when constructed.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityAccountCancellationConfirmBinding(private val rootView: View) : ViewBinding {
    val contentOneTv: TextView = rootView.findViewById(R.id.content_one_tv)
    val contentTwoTv: TextView = rootView.findViewById(R.id.content_two_tv)
    /**
     * Declared as CheckBox, so the view with this id must be a CheckBox or a subclass, or
     * construction throws ClassCastException.
     */
    val accountCancellationTipsIv: CheckBox = rootView.findViewById(R.id.account_cancellation_tips_iv)
    val bottomTelCardView: TextView = rootView.findViewById(R.id.bottom_tel_card_view)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true, LayoutInflater returns parent itself, so rootView becomes
         * parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityAccountCancellationConfirmBinding(inflater.inflate(R.layout.activity_account_cancellation_confirm, parent, attachToParent))
    }
}
