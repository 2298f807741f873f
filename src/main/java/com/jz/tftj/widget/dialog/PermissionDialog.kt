/*
 * init builds the description with two appended links, wires the checkbox to CheckedChangeListener
 * and binds each button to its callback. The callbacks are public vars with empty defaults: the
 * caller assigns them, and an unassigned one does nothing. The links open the agreement pages
 * while the dialog stays open.
 */
package com.jz.tftj.widget.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import com.jz.tftj.R
import com.jz.tftj.common.config.RunEnvironmentConfig
import com.jz.tftj.databinding.DialogPermissionBinding
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.ui.login.CheckedChangeListener

/**
 * First-run privacy consent. "同意" stays disabled until the checkbox is ticked; each of the
 * three buttons closes the dialog and then runs its callback.
 */
class PermissionDialog(private val activity: Activity) : BaseDialog(activity) {

    private val binding = DialogPermissionBinding.inflate(LayoutInflater.from(activity), null, false)

    var allowCallback: () -> Unit = {}
    var cancelCallback: () -> Unit = {}
    var visitorCallback: () -> Unit = {}

    init {
        setContent(binding.root)
        val appName = activity.getString(R.string.app_name)
        binding.tvDialogPermissionDesc.apply {
            text = SpannableStringBuilder("感谢您信任并使用${appName}！我们依据相关法律法规制定了")
                .appendLink("《用户协议》") {
                    activity.startH5Act("用户协议", RunEnvironmentConfig.getH5UserAgreement())
                }
                .append("和")
                .appendLink("《隐私政策》") {
                    activity.startH5Act("隐私政策", RunEnvironmentConfig.getH5PrivacyAgreement())
                }
                .append("，请您在使用前仔细阅读并充分理解。如您同意，请勾选下方选项后点击“同意”开始使用我们的服务。")
            // Stops a tapped link from flashing the default selection highlight.
            highlightColor = Color.TRANSPARENT
            // Without LinkMovementMethod the ClickableSpans from appendLink would not receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Starts disabled; enabling it on a tick is left to CheckedChangeListener, which gets the
        // binding and 3.
        binding.tvDialogPermissionAllow.isEnabled = false
        binding.cbDialogPermission.setOnCheckedChangeListener(CheckedChangeListener(binding, 3))
        // Each button closes the dialog before running its callback.
        binding.tvDialogPermissionAllow.closeThen { allowCallback() }
        binding.tvDialogPermissionCancel.closeThen { cancelCallback() }
        binding.tvDialogPermissionVisitor.closeThen { visitorCallback() }
    }
}
