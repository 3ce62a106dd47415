/*
 * Encrypts and decrypts strings with AES under one key held in the object, producing either Base64
 * or lowercase hex text. Each public method builds its own Cipher, so no cipher state is shared
 * between calls. Text is encoded as UTF-8 before encryption and decoded as UTF-8 afterwards, and
 * each decrypt method accepts only the format its matching encrypt method produces.
 */
package com.mivalio.libcommon.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AES {
    private const val AES_KEY = "1234567890123456"  // 16字节密钥
    //加密
    fun encrypt(input: String): String {
        // The bare "AES" transformation leaves the mode and padding to the provider default, so
        // all four methods must use the same string for their output to round-trip.
        val cipher = Cipher.getInstance("AES")
        val keyBytes = AES_KEY.toByteArray()
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        val encrypted = cipher.doFinal(input.toByteArray())
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }
    //加密
    fun encryptHex(input: String): String {
        val cipher = Cipher.getInstance("AES")
        val keyBytes = AES_KEY.toByteArray()
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        val encrypted = cipher.doFinal(input.toByteArray())
        return encrypted.toHex() // 将字节转换为16进制
    }

    //解密
    fun decrypt(encrypted: String?): String {
        val cipher = Cipher.getInstance("AES")
        val keyBytes = AES_KEY.toByteArray()
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        val decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
        return String(decrypted)
    }
    //解密
    fun decryptHex(encrypted: String): String {
        val cipher = Cipher.getInstance("AES")
        val keyBytes = AES_KEY.toByteArray()
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        val decrypted = cipher.doFinal(hexStringToByteArray(encrypted)) // 将16进制转换为字节
        return String(decrypted)
    }

    private fun ByteArray.toHex(): String {
        // Formats each byte as two lowercase hex digits; a negative byte such as -1 becomes "ff".
        return joinToString("") { "%02x".format(it) }
    }

    private fun hexStringToByteArray(hexString: String): ByteArray {
        // Reads two characters per byte, so "0aff" gives 0x0a and 0xff. An odd trailing character
        // is dropped, and a non-hex pair throws NumberFormatException.
        return ByteArray(hexString.length / 2) { hexString.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

}
