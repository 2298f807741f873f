/*
 * Binds the login agreement dialog. The constructor resolves the close icon and three text buttons
 * by id, so callers can attach listeners to these properties once inflate returns.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

/**
 * Each property is read once, at construction. The Kotlin non-null type checks every lookup
 * result, so a layout missing an id fails here instead of leaving a null property.
 */
class DialogLoginAgreementTipsBinding(private val rootView: View) : ViewBinding {
    val ivDialogLoginAgreementTipsCancel: ImageView = rootView.findViewById(R.id.iv_dialog_login_agreement_tips_cancel)
    val btnDialogLoginAgreementTipsUserAgreement: TextView = rootView.findViewById(R.id.btn_dialog_login_agreement_tips_user_agreement)
    val btnDialogLoginAgreementTipsPrivacyAgreement: TextView = rootView.findViewById(R.id.btn_dialog_login_agreement_tips_privacy_agreement)
    val btnDialogLoginAgreementTipsConfirm: TextView = rootView.findViewById(R.id.btn_dialog_login_agreement_tips_confirm)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogLoginAgreementTipsBinding(inflater.inflate(R.layout.dialog_login_agreement_tips, parent, attachToParent))
    }
}
