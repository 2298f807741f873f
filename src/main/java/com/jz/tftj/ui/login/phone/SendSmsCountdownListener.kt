/*
 * Drives the send button while the resend countdown runs: on each tick it disables the button and
 * shows the seconds left, and when the countdown finishes it enables the button again with a plain
 * resend label.
 */
package com.jz.tftj.ui.login.phone

import com.jz.tftj.databinding.ActivityPhoneOperateBinding
import com.jz.tftj.utils.RxCountDownUtils

class SendSmsCountdownListener(private val binding: ActivityPhoneOperateBinding) : RxCountDownUtils.RxCountdownFinishedListener {
    /**
     * Must match the 60 seconds passed to countdown in PhoneOperateActivity, or the label stops
     * short of zero or goes past it.
     */
    private val totalSeconds = 60
    override fun onExecute(elapsed: Long) {
        binding.tvBindTelSendMsg.run {
            isEnabled = false
            isActivated = false
            // The label shows totalSeconds minus elapsed, e.g. elapsed 15 gives "重新发送(45s)".
            text = "重新发送(${totalSeconds - elapsed}s)"
        }
    }

    override fun onFinished() {
        binding.tvBindTelSendMsg.run {
            isEnabled = true
            isActivated = true
            text = "重新发送"
        }
    }
}
