/*
 * Replaces backslash-u escapes of four hexadecimal digits with the characters they encode and
 * copies everything else unchanged.
 */
package com.mivalio.libcommon.net.util

object UnicodeUtil {
    /**
     * 将字符串中的unicode转义序列解码为字符
     */
    fun decode(unicodeStr: String?): String? {
        if (unicodeStr == null) {
            return null
        }
        val retBuf = StringBuffer()
        val maxLoop = unicodeStr.length
        var i = 0
        while (i < maxLoop) {
            if (unicodeStr[i] == '\\') {
                if (i < maxLoop - 5 && (unicodeStr[i + 1] == 'u' || unicodeStr[i + 1] == 'U')) //开始存在unicode
                {
                    try {
                        retBuf.append(unicodeStr.substring(i + 2, i + 6).toInt(16).toChar()) //16进制parse整形字符串。
                        // With the i++ below, this skips all six characters of the escape.
                        i += 5
                    } catch (nfe: NumberFormatException) {
                        // Invalid digits keep the backslash, and scanning resumes at the following
                        // 'u'.
                        retBuf.append(unicodeStr[i])
                    }
                } else {
                    retBuf.append(unicodeStr[i])
                }
            } else {
                retBuf.append(unicodeStr[i])
            }
            i++
        }
        return retBuf.toString()
    }
}
