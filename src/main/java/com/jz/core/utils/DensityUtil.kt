package com.jz.core.utils

import com.jz.core.JzCodeInitHelper

object DensityUtil {

    /** dp to whole pixels (rounded) by the application's display density. */
    fun dp2px(dp: Float): Int =
        (dp * JzCodeInitHelper.application.resources.displayMetrics.density + 0.5f).toInt()
}
