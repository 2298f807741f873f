package com.jz.tftj.ui.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipboardTool {

    /** Puts text on the clipboard under label and toasts "复制成功". Call on the main thread. */
    fun copyText(context: Context, text: String, label: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
