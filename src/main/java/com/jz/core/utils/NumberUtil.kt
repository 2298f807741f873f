package com.jz.core.utils

import java.math.BigDecimal

object NumberUtil {
    fun removeTrailingZeros(value: String?): String {
        return try {
            if(value=="0.00" || value=="0.0" || value=="0.000"){
                "0"
            }else{
                // toPlainString keeps "100" from turning into "1E+2"; "1.500" gives "1.5".
                BigDecimal(value!!).stripTrailingZeros().toPlainString()
            }
        } catch (e: Exception) {
            // Null or non-numeric input lands here and comes back unchanged, with null returned as
            // "".
            e.printStackTrace()
            value ?: ""  // 处理异常情况，返回原字符串
        }
    }


    fun toNum(temp: String): String {
        var temp = temp
        if (temp == "0") {
            return "零"
        }
        val ss1 = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        val ss2 = arrayOf("十", "百", "千", "万", "十", "百", "千", "亿")
        var returnValue = ""
        var num = -1
        while (temp.isNotEmpty()) {
            // Digits are read right to left; num is position minus one, so it indexes ss2 from
            // tens.
            var s3 = temp.substring(temp.length - 1, temp.length)
            val s1 = s3.toInt()
            var string2 = ss1[s1]
            val yu2 = num % 8
            // 万 and 亿 keep their unit even on a zero digit.
            if (s1 != 0 && num != -1 || yu2 == 3 || yu2 == 7) {
                string2 += ss2[num % 8]
            }
            s3 = string2
            returnValue = s3 + returnValue
            temp = temp.substring(0, temp.length - 1)
            num += 1
        }
        while (returnValue.endsWith(ss1[0])) {
            val end = returnValue.lastIndexOf(ss1[0])
            returnValue = returnValue.substring(0, end)
        }
        while (returnValue.contains(ss1[0] + ss1[0])) {
            returnValue = returnValue.replace(Regex(ss1[0] + ss1[0]), ss1[0])
        }
        for (i in 1..7) {
            returnValue = returnValue.replace(Regex(ss1[0] + ss2[i]), ss2[i])
        }
        // A 万 group of zeros under 亿 leaves "亿万": "100000000" reads 一亿.
        returnValue = returnValue.replace(ss2[7] + ss2[3], ss2[7])
        // So "15" reads 十五, while "105" keeps 一百零五.
        if (returnValue.startsWith(ss1[1] + ss2[0])) {
            returnValue = returnValue.substring(1)
        }
        return returnValue
    }
}
