// Stand-in for the maker's XLog logging library (not in this tree): writes to android.util.Log
// instead of a log file.
package com.jz.log_lib

import android.content.Context
import android.util.Log

object XLogUtils {

    /** Log tag; the app's package name once [init] has run. */
    @Volatile
    private var tag = "XLog"

    /**
     * Takes the package name as the log tag and reports the result to [callback]
     * (true and no exception here, as there is no file to open).
     */
    fun init(context: Context, callback: (Boolean, Exception?) -> Unit) {
        tag = context.packageName
        callback(true, null)
    }

    fun d(msg: String) {
        Log.d(tag, msg)
    }
}
