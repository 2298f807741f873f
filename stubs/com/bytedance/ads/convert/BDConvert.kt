// Stand-in for the BDConvert ad-conversion SDK (not served): accepts its config and reports init;
// it sends no conversion events.
package com.bytedance.ads.convert

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bytedance.ads.convert.config.BDConvertConfig

object BDConvert {
    private const val TAG = "BDConvert"

    /** The config of the last init; null before init. */
    @Volatile
    var config: BDConvertConfig? = null
        private set

    /** Keeps [config] and reports success through its lifecycle callback. */
    fun init(context: Context, config: BDConvertConfig, activity: Activity?) {
        this.config = config
        if (config.enableLog) {
            Log.d(TAG, "init: ${context.packageName}, activity: ${activity?.javaClass?.simpleName}")
        }
        config.lifecycleCallback?.onInitSuccess()
    }
}
