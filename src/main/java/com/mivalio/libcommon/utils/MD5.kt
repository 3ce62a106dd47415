/*
 * Hashes a string's bytes with a named MessageDigest algorithm (MD5, SHA1, SHA-256, SHA-384 or
 * SHA-512) and renders the digest as uppercase hex, two characters per byte. The public methods
 * only choose the algorithm name and pass through encrypt. md5LowerCase lowercases the same MD5
 * output.
 */
package com.mivalio.libcommon.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5 {
    private val strDigits = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")

    /**
     * Bytes are signed, so negatives are shifted into 0..255 first. For example, -1 becomes 255,
     * which splits into 15 and 15 and gives FF.
     */
    private fun byteToArrayString(bByte: Byte): String {
        var iRet: Int = bByte.toInt()
        if (iRet < 0) {
            iRet += 256
        }
        val iD1 = iRet / 16
        val iD2 = iRet % 16
        return strDigits[iD1] + strDigits[iD2]
    }

    /**
     * 转换字节数组为16进制字串
     * @param bByte  字节数组
     * @return String
     */
    private fun byteToString(bByte: ByteArray): String {
        val sBuffer = StringBuffer()
        for (element in bByte) {
            sBuffer.append(byteToArrayString(element))
        }
        return sBuffer.toString()
    }


    /**
     * Kotlin's toByteArray defaults to UTF-8, so non-ASCII input hashes its UTF-8 bytes. An
     * unknown algorithm name yields an empty string instead of throwing.
     */
    private fun encrypt(str: String, type: String): String {
        return try {
            //确定计算方法
            val md5 = MessageDigest.getInstance(type)
            //加密后的字符串
            byteToString(md5.digest(str.toByteArray()))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    fun md5LowerCase(str: String): String {
        return md5(str).lowercase()
    }

    fun md5(info: String): String {
        return encryptMD5(info)
    }

    fun encryptMD5(info: String): String {
        return encrypt(info,"MD5")
    }

    fun encryptSHA1(info: String): String {
        return encrypt(info,"SHA1")
    }

    fun encryptSHA256(info: String): String {
        return encrypt(info,"SHA-256")
    }

    fun encryptSHA384(info: String): String {
        return encrypt(info,"SHA-384")
    }

    fun encryptSHA512(info: String): String {
        return encrypt(info,"SHA-512")
    }

}
