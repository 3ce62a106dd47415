/*
 * Maps each payment plan kind to a display label and an integer code, with a lookup from code back
 * to label.
 */
package com.mivalio.libpay.order.util

enum class PayProgrammeType(val text: String, val value: Int) {
    LIFELONG("终身", 1),
    YEAR("包年", 2),
    QUARTER("包季", 3),
    MONTH("包月", 4),
    MONTH_SIGN("连续包月", 5),
    MONTH_SIGN_FIRST("连续包月首次优惠", 6),
    WEEK("包周", 7),
    WEEK_SIGN("连续包周", 8),
    WEEK_SIGN_FIRST("连续包周首次优惠", 9),
    ;

    companion object {
        /**
         * 将一个int类型的值转换成文字
         */
        fun valueToText(value: Int?): String {
            for (n in values()) {
                if (value == n.value) return n.text
            }

            // A null or unmatched code yields an empty label.
            return ""
        }
    }
}
