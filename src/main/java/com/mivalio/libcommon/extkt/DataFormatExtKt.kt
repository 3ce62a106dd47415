/*
 * Formats epoch longs through DateUtil patterns and renders numbers as short decimal strings with
 * optional w and k suffixes.
 */
package com.mivalio.libcommon.extkt

import com.mivalio.libcommon.utils.DateUtil

import java.text.DecimalFormat

fun Long.toYMDHM() = DateUtil.longTime2StringTime(this )

fun Long.toYMDHMChn() = DateUtil.longTime2StringTime(this, "yyyy年MM月dd日 HH:mm")

fun Long.toYMDHMSChn() = DateUtil.longTime2StringTime(this, "yyyy年MM月dd日 HH:mm:ss")

fun Long.toYMD() = DateUtil.longTime2StringTime(this, "yyyy-MM-dd")

fun Double.decimal2() = decimal(2)
fun Float.decimal2() = toDouble().decimal(2)

fun Float.decimal(length: Int = 1, shortFormat: Boolean = true, zeroAble: Boolean = false) = toDouble().decimal(length, shortFormat, zeroAble)

/**
 * 1500.0 takes two fraction digits, giving "1.5k"; values under 1000 keep one.
 */
fun Double.decimalFormat() = if (this >= 10000) decimal(1) else if (this >= 1000) decimal(2) else decimal(1)

/**
 * Builds a DecimalFormat pattern with length fraction digits, where # drops trailing zeros and 0
 * keeps them; with shortFormat, 12345.0 at length 1 becomes 1.2345 and then "1.2w", and 1500.0
 * becomes "1.5k".
 */
fun Double.decimal(length: Int, shortFormat: Boolean = true, zeroAble: Boolean = false): String {

    var rule = "##################0"
    if (length > 0) {
        rule += "."
        for (index: Int in 1..length) {
            rule += if (zeroAble) {
                "0"
            } else {
                "#"
            }
        }
    }
    val df = DecimalFormat(rule)
    return if (shortFormat && this >= 10000) {
        df.format(this / 10000) + "w"
    } else if (shortFormat && this >= 1000) {
        df.format(this / 1000) + "k"
    } else {
        df.format(this)
    }
}
