package com.jz.core.extension

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Context.startAct from a fragment; a fragment not attached to a context starts nothing. */
fun Fragment.startAct(cls: Class<*>, bundle: Bundle? = null, isCheckDoubleClick: Boolean = true) {
    context?.startAct(cls, bundle, isCheckDoubleClick)
}
