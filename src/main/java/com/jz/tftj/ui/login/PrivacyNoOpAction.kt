/*
 * Privacy callback for the WeChat agreement dialog; invoking it does nothing.
 */
package com.jz.tftj.ui.login

object PrivacyNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
