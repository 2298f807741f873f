package com.jz.core.utils

import android.widget.Toast
import com.jz.core.JzCodeInitHelper

object ToastUtils {

    /** A short toast on the application context; call it on the main thread. */
    fun show(msg: String?) {
        Toast.makeText(JzCodeInitHelper.application, msg, Toast.LENGTH_SHORT).show()
    }
}
