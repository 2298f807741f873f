/*
 * Formats numeric strings in two ways: one drops trailing decimal zeros, and the other writes a
 * digit string as Chinese numerals by giving each digit a place unit and then tidying the zeros.
 */
package com.jz.core.utils

import java.math.BigDecimal

object NumberUtil {
    fun removeTrailingZeros(value: String?): String {
        return try {
            if(value=="0.00" || value=="0.0" || value=="0.000"){
                "0"
            }else{
                // For example, "1.500" becomes "1.5", and "100" stays "100" because toPlainString
                // avoids the "1E+2" form; a null value fails at !! and ends in the catch, which
                // returns an empty string.
                BigDecimal(value!!).stripTrailingZeros().toPlainString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            value ?: ""  // 处理异常情况，返回原字符串
        }
    }


    /**
     * Expects only ASCII digits, since any other character makes toInt throw; an empty string
     * skips every loop and returns empty.
     */
    fun toNum(temp: String): String {
        var temp = temp
        if (temp == "0") {
            return "零"
        }
        val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        val units = arrayOf("十", "百", "千", "万", "十", "百", "千", "亿")
        var returnValue = ""
        var num = -1
        while (temp.isNotEmpty()) {
            // Digits are read right to left; num is position minus one, so it indexes units from
            // tens.
            val digit = temp.substring(temp.length - 1, temp.length).toInt()
            var part = digits[digit]
            val unitIndex = num % 8
            // Zero digits get no unit, except at the 万 and 亿 places so the group markers survive;
            // the units place has num -1, so its remainder is -1 and it takes no unit.
            if (digit != 0 && num != -1 || unitIndex == 3 || unitIndex == 7) {
                part += units[num % 8]
            }
            returnValue = part + returnValue
            temp = temp.substring(0, temp.length - 1)
            num += 1
        }
        while (returnValue.endsWith(digits[0])) {
            val end = returnValue.lastIndexOf(digits[0])
            returnValue = returnValue.substring(0, end)
        }
        while (returnValue.contains(digits[0] + digits[0])) {
            returnValue = returnValue.replace(Regex(digits[0] + digits[0]), digits[0])
        }
        // For example, "100000" is built as 一十零万零零零零, trimming and this pass leave 一十万, and the
        // check below turns that into 十万.
        for (i in 1..7) {
            returnValue = returnValue.replace(Regex(digits[0] + units[i]), units[i])
        }
        // A 万 group of zeros under 亿 leaves "亿万": "100000000" reads 一亿.
        returnValue = returnValue.replace(units[7] + units[3], units[7])
        if (returnValue.startsWith(digits[1] + units[0])) {
            returnValue = returnValue.substring(1)
        }
        return returnValue
    }
}
