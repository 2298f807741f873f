package com.jz.core.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock

/** Double-click check of startAct: the class started last and when (uptime ms). */
private var lastStartClass: Class<*>? = null
private var lastStartTime = 0L

/**
 * Starts cls with the bundle as extras. With isCheckDoubleClick a second start of the same class
 * within 500 ms is ignored. A context that is not an Activity starts it in a new task.
 */
fun Context.startAct(cls: Class<*>, bundle: Bundle? = null, isCheckDoubleClick: Boolean = true) {
    if (isCheckDoubleClick) {
        val now = SystemClock.uptimeMillis()
        if (cls == lastStartClass && now - lastStartTime < 500) return
        lastStartClass = cls
        lastStartTime = now
    }
    val intent = Intent(this, cls)
    bundle?.let { intent.putExtras(it) }
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Activity.startActForResult(cls: Class<*>, requestCode: Int, bundle: Bundle?) {
    val intent = Intent(this, cls)
    bundle?.let { intent.putExtras(it) }
    startActivityForResult(intent, requestCode)
}

/** The Activity this context is or wraps, or null (e.g. the application context). */
fun Context.getActivity(): Activity? {
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
