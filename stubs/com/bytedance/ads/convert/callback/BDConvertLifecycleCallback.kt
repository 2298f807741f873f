// Stand-in for the BDConvert ad-conversion SDK (not served): the callbacks it reports through.
package com.bytedance.ads.convert.callback

interface BDConvertLifecycleCallback {
    fun onEventSendSuccess(eventName: String, requestId: String)

    fun onEventSendFailure(eventName: String, reason: Int, requestId: String, t: Throwable?)

    fun onInitSuccess()

    fun onInitFailure(reason: Int, t: Throwable?)

    fun onOtherError(reason: Int, t: Throwable?)
}
