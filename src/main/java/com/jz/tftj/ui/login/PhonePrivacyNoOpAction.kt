/*
 * Privacy callback for the phone agreement dialog; invoking it does nothing.
 */
package com.jz.tftj.ui.login

object PhonePrivacyNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
