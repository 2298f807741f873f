package com.jz.tftj.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

object TextUtils {

    /**
     * The text with every span of each param set on every occurrence of the param's subString.
     * A span object marks one range, so from the second occurrence on a CharacterStyle is set
     * through CharacterStyle.wrap: it draws the same, but a wrapped ClickableSpan takes no taps.
     */
    fun getMultiSpannableText(text: String, vararg params: StrStyleParam): SpannableString {
        val spannable = SpannableString(text)
        for (param in params) {
            if (param.subString.isEmpty()) continue
            var start = text.indexOf(param.subString)
            var first = true
            while (start >= 0) {
                val end = start + param.subString.length
                for (span in param.spans) {
                    val what = if (!first && span is CharacterStyle) CharacterStyle.wrap(span) else span
                    spannable.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                first = false
                start = text.indexOf(param.subString, end)
            }
        }
        return spannable
    }

    /** A substring of the text and the spans to put on it. */
    class StrStyleParam(val subString: String, vararg val spans: Any)
}
