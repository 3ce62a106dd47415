/*
 * Null-tolerant string helpers for defaults, UTF-8 URL coding and an 11-digit mobile number check.
 */
package com.mivalio.libcommon.extkt

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

fun String?.notNullValue(defValue: String = ""): String = this ?: defValue

/**
 * Null and empty both give "" without calling the encoder.
 */
fun String?.urlEncode(): String = if (this.isNullOrEmpty()) {
    ""
} else {
    URLEncoder.encode(this, "utf-8")
}

@Throws(UnsupportedEncodingException::class)
fun String?.urlDecode(): String = if (this.isNullOrEmpty()) {
    ""
} else {
    URLDecoder.decode(this, "utf-8")
}

fun String?.isPhoneNumber() : Boolean {
    if (this == null || this.isEmpty()) {
        return false
    }
    if (length != 11) {
        return false
    }
    // Accepts only a 1 followed by a digit from 3 to 9 and nine more digits.
    return Pattern.compile("(^(13|14|15|16|17|18|19)[0-9]{9}$)").matcher(this).matches()
}
