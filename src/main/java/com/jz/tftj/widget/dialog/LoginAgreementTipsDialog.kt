package com.jz.tftj.widget.dialog

import android.app.Activity
import android.view.LayoutInflater
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.databinding.DialogLoginAgreementTipsBinding
import com.jz.tftj.extension.startH5Act

/**
 * Asks for the agreements before a login. Confirm and the close icon close the dialog and run
 * their callback; the two links open the agreement pages and run the privacy callback, leaving
 * the dialog open.
 */
class LoginAgreementTipsDialog(private val activity: Activity) : BaseDialog(activity) {

    private val binding = DialogLoginAgreementTipsBinding.inflate(LayoutInflater.from(activity), null, false)
    private var confirmCallback: () -> Unit = {}
    private var cancelCallback: () -> Unit = {}
    private var privacyCallback: () -> Unit = {}

    init {
        setContent(binding.root)
        binding.btnDialogLoginAgreementTipsConfirm.closeThen { confirmCallback() }
        binding.ivDialogLoginAgreementTipsCancel.closeThen { cancelCallback() }
        binding.btnDialogLoginAgreementTipsUserAgreement.setOnClickListener {
            activity.startH5Act("用户协议", RunEnvironmentConfig.getH5UserAgreement())
            privacyCallback()
        }
        binding.btnDialogLoginAgreementTipsPrivacyAgreement.setOnClickListener {
            activity.startH5Act("隐私政策", RunEnvironmentConfig.getH5PrivacyAgreement())
            privacyCallback()
        }
    }

    fun setOnConfirmEventCallback(callback: () -> Unit): LoginAgreementTipsDialog {
        confirmCallback = callback
        return this
    }

    fun setOnCancelEventCallback(callback: () -> Unit): LoginAgreementTipsDialog {
        cancelCallback = callback
        return this
    }

    fun setOnPrivacyEventCallback(callback: () -> Unit): LoginAgreementTipsDialog {
        privacyCallback = callback
        return this
    }
}
