/*
 * Handles the browse-first text. It records a click labelled with the current login button text
 * and opens MainActivity only when gotoMain is set. In every case it closes the login screen with
 * RESULT_CANCELED.
 */
package com.jz.tftj.ui.login

import android.app.Activity
import android.widget.TextView
import com.jz.core.extension.startAct
import com.jz.tftj.ui.main.MainActivity

class LookAroundClickAction(
    private val activity: LoginActivity
) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        val site = activity.loginButtonText
        activity.mPresenter.statisticsLoginClick("先看看", site)
        if (activity.gotoMain) {
            activity.startAct(MainActivity::class.java)
        }
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
