/*
 * Converts between epoch-millisecond timestamps, formatted date strings and Date objects, and
 * derives durations, ages and day comparisons from them. Most conversions build a new
 * SimpleDateFormat from one of the pattern constants below or a caller pattern, so results follow
 * the device's default time zone and locale. Several helpers feed one another: getToday and
 * getYesterday go through getBeforeDay into formatLongTime, and currInTime uses getCurrDate and
 * getDate to compare times of day. Parse helpers differ on failure: some return 0 or the input,
 * while getAge(String), getDate and getCurrDate let the exception propagate.
 */
package com.mivalio.libcommon.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间工具类
 * timestamp：指格林尼治时间1970年01月01日00时00分00秒(北京时间1970年01月01日08时00分00秒)起至现在的总毫秒数
 */
object DateUtil {

    /**
     * 一秒对应的时间戳
     */
    val SECOND = 1000L
    /**
     * 一分钟对应的时间戳
     */
    val MINUTE = 60 * SECOND
    /**
     * 一小时对应的时间戳
     */
    val HOUR = 60 * MINUTE
    /**
     * 一天对应的时间戳
     */
    val DAY = 24 * HOUR
    /**
     * 一周对应的时间戳
     */
    val WEEK = 7 * DAY
    /**
     * 一月对应的时间戳
     */
    val MOTH = 30 * DAY
    /**
     * 一年对应的时间戳
     */
    val YEAR = 360 * DAY
    /**
     * Patterns for SimpleDateFormat; HH is the 24-hour clock, so none of these patterns shows
     * AM/PM.
     */
    const val Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss"
    const val H_M_S = "HH:mm:ss"
    const val M_S = "mm:ss"
    const val Y_M_D_H_M = "yyyy-MM-dd HH:mm"
    const val H_M = "HH:mm"
    const val Y_M_D = "yyyy-MM-dd"
    /**
     * The Chinese characters in these patterns are output as literal text between the numeric
     * fields.
     */
    const val Y_M_D_H_M_S_chn = "yyyy年MM月dd日 HH:mm:ss"
    const val Y_M_D_H_M_chn = "yyyy年MM月dd日 HH:mm"
    const val Y_M_D_chn = "yyyy年MM月dd日"
    const val YMD = "yyyyMMdd"

    /**
     * 时长转换
     * @param time 毫秒
     */
    fun longToHours(time: Long): String {
        // Anything under one minute, including zero or negative input, reads "1min"; otherwise the
        // value is rounded up, e.g. 90,000 ms gives ceil(1.5) = "2min" and 3,700,000 ms gives
        // ceil(1.03) = "2h".
        return if (time < 1 * 60 * 1000) {
            "1min"
        } else if (time < 60 * 60 * 1000) {
            ("${Math.ceil(time.toDouble() / 1000 / 60).toInt()}min")
        } else if (time >= 60 * 60 * 1000) {
            "${Math.ceil(time.toDouble() / HOUR).toInt()}h"
        } else {
            ""
        }
    }

    fun longToHM(diffTime: Long): String {
        // Whole hours by truncating division; the leftover minutes are also truncated, so seconds
        // are dropped: 5,430,000 ms gives "1时30分".
        val hour = diffTime / HOUR
        return when {
            diffTime % HOUR != 0L -> {
                val minute = diffTime % HOUR / MINUTE
                hour.toString() + "时" + minute + "分"
            }
            else -> {
                hour.toString() + "时" + "0" + "分"
            }
        }
    }

    fun getDuration(diffTime: Long, timeType: Long): Long {
        // Ceiling division: 90,000 ms with timeType MINUTE leaves remainder 30,000, so the result
        // is 1 + 1 = 2; a timeType of 0 throws ArithmeticException.
        val temp = diffTime % timeType
        return if (temp != 0L) diffTime / timeType + 1 else diffTime / timeType
    }

    /**
     * 时间戳 to 指定格式
     *
     * @param longTime
     * @return
     */
    fun formatLongTime(longTime: Long, format: String): String {

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = longTime
        val sdf = SimpleDateFormat(format)

        // Formats in the default time zone, so the same timestamp can give different text on
        // devices set to different zones.
        return sdf.format(Date(longTime))

    }

    /**
     * 根据出生日期获取年龄
     */
    fun getAge(birthDay: Long): Int {
        return getAge(Date(birthDay))
    }

    /**
     * 根据出生日期获取年龄
     */
    fun getAge(birthDay: String): Int {
        // The string must start with yyyy-MM-dd, otherwise parse throws ParseException to the
        // caller.
        return getAge(SimpleDateFormat("yyyy-MM-dd").parse(birthDay))
    }

    /**
     * 根据出生日期获取年龄
     */
    fun getAge(birthDay: Date): Int {
        var age: Int = 0
        val cal = Calendar.getInstance()

        // A birth date later than now yields 0.
        if (cal.time.before(birthDay)) { //出生日期晚于当前时间，无法计算
            return age
        }

        val yearNow = cal.get(Calendar.YEAR)  //当前年份
        val monthNow = cal.get(Calendar.MONTH)  //当前月份
        val dayNow = cal.get(Calendar.DAY_OF_MONTH) //当前日期
        cal.time = birthDay
        val yearBirth = cal.get(Calendar.YEAR)
        val monthBirth = cal.get(Calendar.MONTH)
        val dayBirth = cal.get(Calendar.DAY_OF_MONTH)
        age = yearNow - yearBirth   //计算整岁数
        // One year is taken off when the birthday has not yet come this year: with a year
        // difference of 24, the same month, today the 10th and the birthday the 15th, the result
        // is 23.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--   //当前日期在生日之前，年龄减一
                }
            } else {
                age--   //当前月份在生日之前，年龄减一
            }
        }
        return age
    }


    /**
     * 时间戳 to "yyyy-MM-dd HH:mm"，时间戳为0时返回空字符串
     *
     * @param time
     * @return
     */
    fun longTime2StringTime(time: Long): String {
        // 0 is treated as "no time set" and gives an empty string instead of the epoch text.
        if (0L == time) {
            return ""
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(Date(time))
    }

    /**
     * 时间戳 to 指定格式，时间戳为0时返回空字符串
     *
     * @return
     */
    fun longTime2StringTime(time: Long, format: String): String {
        if (0L == time) {
            return ""
        }
        val formatter = SimpleDateFormat(format)
        return formatter.format(Date(time))
    }

    /**
     * 指定格式的时间字符串 to 时间戳，解析失败返回0
     *
     * @param timeString
     * @return
     */
    fun stringTime2LongTime(timeString: String, format: String): Long {
        val formatter = SimpleDateFormat(format)
        // A parse failure leaves 0, so callers cannot tell a failure from a string that really
        // means the epoch.
        var time: Long = 0
        try {
            val date = formatter.parse(timeString)
            time = date.time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }


    fun getCurrentStringTime(): String? {
        return SimpleDateFormat(Y_M_D_H_M_S).format(
            Date(System.currentTimeMillis())
        )
    }

    fun getCurrentLongTime(): Long {
        return System.currentTimeMillis()
    }

    fun getCurrentStringTime(format: String): String? {
        return SimpleDateFormat(format).format(Date(System.currentTimeMillis()))
    }

    /**
     * 时间格式格式到年月日
     *
     * @param timeString "2019-09-19 15:28:43"=》19-09-19
     * @return
     */
    fun stringTimeFormat(timeString: String, newFormat: String): String {
        return stringTimeFormat(timeString, Y_M_D_H_M_S, newFormat)
    }

    /**
     * 时间戳按新格式输出
     *
     * @param timeString 时间戳
     * @return
     */
    fun longTimeFormat(timeString: Long, newFormat: String): String {
        return longTimeFormat(timeString, Y_M_D_H_M_S, newFormat)
    }

    /**
     * 时间戳先按旧格式转换，再按新格式输出
     *
     * @param timeString 时间戳
     * @return
     */
    fun longTimeFormat(timeString: Long, oldFormat: String, newFormat: String): String {
        val sdf1 = SimpleDateFormat(oldFormat)
        val sdf0 = SimpleDateFormat(newFormat)

        // Formatting to oldFormat and parsing it back drops every field oldFormat lacks: with
        // oldFormat yyyy-MM-dd and newFormat HH:mm the result is always "00:00". If the parse
        // fails, the oldFormat text is returned.
        var time = sdf1.format(Date(timeString))

        try {
            time = sdf0.format(sdf1.parse(time))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * 时间格式格式到年月日
     *
     * @param timeString "2019-09-19 15:28:43"=》19-09-19
     * @return
     */
    fun stringTimeFormat(timeString: String, oldFormat: String, newFormat: String): String {

        //获取年月日
        val sdf1 = SimpleDateFormat(oldFormat)
        val sdf0 = SimpleDateFormat(newFormat)

        //时间转换为xx-xx-xx 格式
        var time = timeString

        try {
            // If timeString does not match oldFormat, the input is returned unchanged instead of
            // throwing.
            time = sdf0.format(sdf1.parse(timeString))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }


    /**
     * 时间戳 是否是今天
     */
    fun isToday(timestamp: Long): Boolean {
        val systemCal = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Same calendar year and same day of year in the default time zone; the year check keeps
        // one day-of-year number in two different years from matching.
        return ((systemCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && systemCal.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR) == 0))
    }

    /**
     * 时间戳 是否是同一天
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        var cal1 = Calendar.getInstance()
        cal1.timeInMillis = timestamp1
        var cal2 = Calendar.getInstance()
        cal2.timeInMillis = timestamp2
        return ((cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) == 0))
    }

    fun getRemindDay(startTime: Long, endTime: Long): Long {
        var time = endTime - startTime
        // Positive gaps are rounded up to whole days using whole hours: 50 h gives 2 remainder 2,
        // so 3; exactly 24 h gives 1, and anything up to 24 h also gives 1. A zero or negative gap
        // is returned as the raw millisecond difference, not in days.
        if (time > 0) {
            var hour = time / HOUR
            var day = if (hour > 24) {
                if (hour % 24L == 0L) {
                    hour / 24
                } else {
                    hour / 24 + 1
                }
            } else {
                1
            }
            return day
        } else {
            return time
        }
    }

    /**
     * 今天日期
     */
    fun getToday(format: String = "yyyy-MM-dd"): String {
        return getBeforeDay(0, format)
    }

    /**
     * 上一个天时间
     */
    fun getYesterday(format: String = "yyyy-MM-dd"): String {
        return getBeforeDay(1, format)
    }

    /**
     * 获取day天前的日期
     */
    fun getBeforeDay(day: Int, format: String = "yyyy-MM-dd"): String {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls over month and year boundaries; a negative day gives a date in the
        // future.
        calendar.add(Calendar.DAY_OF_MONTH, -day)

        return formatLongTime(calendar.timeInMillis, format)
    }

    /**
     * 当前时间是否在输入时间区间内
     * ："HH:mm"
     */
    fun currInTime(startTimeString: String, endTimeString: String): Boolean {
        val nowDate: Date = getCurrDate(H_M)
        val beginTime: Date = getDate(startTimeString, H_M)
        val endTime: Date = getDate(endTimeString, H_M)
        // Only "HH:mm" fields are parsed, so all three Dates share the same base day and only the
        // time of day is compared. When begin is not before end, the window is taken to cross
        // midnight: 22:00 to 06:00 is true at 23:00 and at 05:00. Both bounds are exclusive, so
        // exactly 22:00 is false.
        return if (beginTime.before(endTime)) {
            nowDate.after(beginTime) && nowDate.before(endTime)
        } else {
            nowDate.after(beginTime) || nowDate.before(endTime)
        }
    }

    fun getDate(time: String, format: String): Date {
        val df = SimpleDateFormat(format)
        // Throws ParseException when time does not match format.
        return df.parse(time)
    }

    fun getCurrDate(format: String): Date {
        val df = SimpleDateFormat(format)
        // Formatting and reparsing the current time keeps only the fields in format, which is what
        // lets currInTime compare it with getDate results.
        return df.parse(getCurrentStringTime(format))
    }

}
