/*
 * Privacy callback whose invoke does nothing; one shared object serves every use.
 */
package com.jz.tftj.ui.login

object OneKeyPrivacyNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
