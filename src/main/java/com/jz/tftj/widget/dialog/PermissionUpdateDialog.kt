package com.jz.tftj.widget.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import com.jz.tftj.databinding.DialogUpdatePermissionBinding
import com.jz.tftj.extension.startH5Act
import com.jz.tftj.model.PrivacyListBean
import com.jz.tftj.ui.login.CheckedChangeListener

/**
 * Tells of changed agreements, each listed as a link to its page. "同意" stays disabled until the
 * checkbox is ticked; both buttons close the dialog and then run their callback.
 */
class PermissionUpdateDialog(private val activity: Activity) : BaseDialog(activity) {

    private val binding = DialogUpdatePermissionBinding.inflate(LayoutInflater.from(activity), null, false)

    private var allowCallback: () -> Unit = {}
    private var cancelCallback: () -> Unit = {}

    init {
        setContent(binding.root)
        setPrivacyList(null)
        binding.tvDialogPermissionDesc.highlightColor = Color.TRANSPARENT
        binding.tvDialogPermissionDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDialogPermissionAllow.isEnabled = false
        binding.cbDialogPermission.setOnCheckedChangeListener(CheckedChangeListener(binding, 4))
        binding.tvDialogPermissionAllow.closeThen { allowCallback() }
        binding.tvDialogPermissionCancel.closeThen { cancelCallback() }
    }

    /** Lists each changed document, one per line; a tap opens its page. Replaces an earlier list. */
    fun setPrivacyList(list: List<PrivacyListBean.ListBean>?) {
        val text = SpannableStringBuilder("为了更好地保障您的合法权益，我们更新了以下协议，请您仔细阅读并充分理解：\n")
        list?.forEach { item ->
            val title = item.title.orEmpty()
            text.append("\n").appendLink("《$title》") {
                activity.startH5Act(title, item.link)
            }
        }
        text.append("\n\n如您同意，请勾选下方选项后点击“同意”继续使用我们的服务。")
        binding.tvDialogPermissionDesc.text = text
    }

    fun setAllowCallback(callback: () -> Unit) {
        allowCallback = callback
    }

    fun setCancelCallback(callback: () -> Unit) {
        cancelCallback = callback
    }
}
