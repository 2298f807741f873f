package com.jz.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    const val FORMAT_YMD = "yyyy-MM-dd"
    const val FORMAT_YMDHM = "yyyy-MM-dd HH:mm"

    /** Now, in the default time zone, written in format. */
    fun getCurDateStr(format: String): String = date2Str(Date(), format)

    fun date2Str(date: Date, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(date)
}
