/*
 * Formats the current moment with fixed patterns in the China locale, so month, day and weekday
 * text come out in Chinese.
 */
package com.teldavia.colorpaper.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 锁屏预览用的当前时间文字
 */
object DateUtils {

    /** 如 08:05 */
    fun getHourAndMinutes(): String = format("HH:mm")

    /** 如 12月15日 */
    fun getMonthAndDay(): String = format("MM月dd日")

    /** 如 星期一 */
    fun getWeekDay(): String = format("EEEE")

    private fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date())
}
