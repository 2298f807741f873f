/*
 * Creates an "audio" folder under the app's external files directory, or under the internal cache
 * directory when that is unavailable, and returns its absolute path.
 */
package com.jz.core.utils

import android.content.Context
import android.util.Log
import java.io.File

object FileUtil {
    private val TAG = javaClass.simpleName

    fun getPrivateTempAudioPath(context: Context): String {
        val dir = context.getExternalFilesDir("")
        val path = if (dir != null && dir.exists()) {
            dir.absolutePath + File.separator + "audio" + File.separator
        } else {
            context.cacheDir.absolutePath + File.separator + "audio" + File.separator
        }
        val fileDir = File(path)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // File drops the trailing separator added above, so the result ends in ".../audio" with no
        // final separator.
        val audioTempPath = fileDir.absolutePath
        Log.d(TAG, "getPrivateTempAudioPath:$audioTempPath")
        return audioTempPath
    }
}
