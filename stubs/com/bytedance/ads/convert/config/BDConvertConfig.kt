// Stand-in for the BDConvert ad-conversion SDK (not served): its start options.
package com.bytedance.ads.convert.config

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback

class BDConvertConfig {
    /** Logs the SDK's steps when on. */
    var enableLog: Boolean = false

    var lifecycleCallback: BDConvertLifecycleCallback? = null
}
