/*
 * showDialog starts the work: it parses the URL, takes the file name from the last non-empty path
 * segment and enqueues the request on one shared, lazily built OkHttpClient. save writes the body
 * on OkHttp's callback thread and posts progress through mainHandler. A failed call, error status
 * or IOException deletes the partial file. Every outcome ends in finish on the main thread. setUrl
 * must come before showDialog, because the url is read only at show time.
 */
package com.jz.tftj.widget.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.jz.core.utils.ToastUtils
import com.jz.tftj.common.config.Constants
import com.jz.tftj.databinding.DialogDownloadBinding
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads [setUrl]'s file into [Constants.downloadDefDir] on OkHttp's own thread, showing the
 * percentage. When it ends, either way, the upgrading flag is cleared and the dialog closes.
 */
class DownloadDialog(context: Context) : BaseDialog(context) {

    private val binding = DialogDownloadBinding.inflate(LayoutInflater.from(context), null, false)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var url: String? = null

    init {
        setContent(binding.root)
    }

    fun setUrl(url: String?): DownloadDialog {
        this.url = url
        return this
    }

    /** Shows the dialog and starts the download. */
    override fun showDialog(cancelable: Boolean) {
        super.showDialog(cancelable)
        // HttpUrl.parse returns null for a malformed or non-http(s) url, so such a url ends at
        // once with the failure toast.
        val httpUrl = url?.let { HttpUrl.parse(it) }
        if (httpUrl == null) {
            finish(null)
            return
        }
        val name = httpUrl.pathSegments().lastOrNull { it.isNotEmpty() } ?: "update.apk"
        val file = File(Constants.downloadDefDir, name)
        client.newCall(Request.Builder().url(httpUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls back off the main thread, so the UI work is posted.
                mainHandler.post { finish(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val saved = try {
                    // use closes the response whether save returns or throws.
                    response.use { save(it, file) }
                } catch (e: IOException) {
                    false
                }
                if (!saved) {
                    // Removes whatever part of the file was written.
                    file.delete()
                }
                mainHandler.post { finish(if (saved) file else null) }
            }
        })
    }

    /** Writes the body to [file], posting each new whole percent; false for an error status. */
    private fun save(response: Response, file: File): Boolean {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return false
        }
        // contentLength is -1 when the length is unknown; the percent then stays 0 throughout.
        val total = body.contentLength()
        var done = 0L
        var shown = -1
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    output.write(buffer, 0, count)
                    done += count
                    // For example, total 2000000 and done 1000000 give 50. Long arithmetic keeps
                    // done * 100 from overflowing.
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    // Posts only when the whole percent changes, not once per 8 KB read.
                    if (percent != shown) {
                        shown = percent
                        mainHandler.post { showProgress(percent) }
                    }
                }
            }
        }
        return true
    }

    private fun showProgress(percent: Int) {
        binding.pbDialog.progress = percent
        binding.tvDialogTipsMsg.text = "已下载 $percent%"
    }

    private fun finish(file: File?) {
        // Cleared on success and on failure alike.
        Constants.setUpgrading(false)
        ToastUtils.show(if (file != null) "下载完成" else "下载失败！")
        // The dialog may already be closed, for example by back when it was shown as cancelable.
        if (isShowing) {
            dismiss()
        }
    }

    companion object {
        /**
         * One client shared by every instance, built on the first download.
         */
        private val client by lazy { OkHttpClient() }
    }
}
