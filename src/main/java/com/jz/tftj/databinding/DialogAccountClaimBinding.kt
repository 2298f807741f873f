/*
 * Wraps the dialog_account_claim layout: a wechat info RecyclerView plus the close and confirm
 * texts, each found once at construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class DialogAccountClaimBinding(private val rootView: View) : ViewBinding {
    /**
     * The element with this id must be a RecyclerView or a subclass, or construction throws
     * ClassCastException.
     */
    val wechatInfoRv: RecyclerView = rootView.findViewById(R.id.wechat_info_rv)
    val accountClaimCloseTv: TextView = rootView.findViewById(R.id.account_claim_close_tv)
    val confirmAccountTv: TextView = rootView.findViewById(R.id.confirm_account_tv)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, rootView is parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogAccountClaimBinding(inflater.inflate(R.layout.dialog_account_claim, parent, attachToParent))
    }
}
