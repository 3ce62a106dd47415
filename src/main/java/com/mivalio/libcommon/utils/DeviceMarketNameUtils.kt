/*
 * Finds a device's retail model name and CPU name by reading vendor-specific Android system
 * properties and falling back to generic sources. getMarketName chooses a branch from the
 * manufacturer; each branch tries its property keys in order, returns the first non-empty value
 * and otherwise falls to commonMarketName (Bluetooth name, then Build.MODEL). Every property read
 * runs the getprop shell command through getPropName, which returns null when the property is
 * empty or the read fails.
 */
package com.mivalio.libcommon.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

object DeviceMarketNameUtils {

    fun getMarketName(ctx: Context): String? {
        return try {
            // Uppercasing lets "Xiaomi", "xiaomi" and "XIAOMI" all hit the same branch; unlisted
            // manufacturers go straight to the generic lookup.
            when (Build.MANUFACTURER.uppercase(Locale.getDefault())) {
                "XIAOMI" -> byXiaoMi(ctx)
                "HUAWEI", "HONOR" -> byHuawi(ctx)
                "OPPO" -> byOppo(ctx)
                "VIVO", "IQOO" -> byVivo(ctx)
                "REALME" -> byRealme(ctx)
                else -> commonMarketName(ctx)
            }
        } catch (e: java.lang.Exception) {
            // Any exception on the vendor path, such as a failing Settings lookup, still yields a
            // name from Build.MODEL.
            Build.MODEL
        }
    }

    fun getCpuName(): String? {
        return when (Build.MANUFACTURER.uppercase(Locale.getDefault())) {
            "HUAWEI", "HONOR" -> byHuawiCpu()
            else -> Build.HARDWARE
        }
    }

    private fun byHuawiCpu(): String? {
        // The elvis turns a null from getPropName into an empty string, so the single isEmpty
        // check covers both unset and failed reads.
        val cpu = getPropName("ro.product.vendor.model") ?: ""
        if (!TextUtils.isEmpty(cpu)) {
            return cpu
        }
        return Build.HARDWARE
    }

    private fun byHuawi(ctx: Context): String? {
        val name = getPropName("ro.config.marketing_name") ?: ""
        if (!TextUtils.isEmpty(name)) {
            return name
        }
        return commonMarketName(ctx)
    }

    private fun byRealme(ctx: Context): String? {
        val name = getPropName("ro.oppo.market.enname") ?: ""
        if (!TextUtils.isEmpty(name)) {
            return name
        }
        val name1 = getPropName("ro.vendor.oplus.market.enname") ?: ""
        if (!TextUtils.isEmpty(name1)) {
            return name1
        }
        return commonMarketName(ctx)
    }

    private fun byVivo(ctx: Context): String? {
        val name = getPropName("ro.vendor.vivo.market.name") ?: ""
        if (!TextUtils.isEmpty(name)) {
            return name
        }
        val name1 = getPropName("ro.vivo.market.name") ?: ""
        if (!TextUtils.isEmpty(name1)) {
            return name1
        }
        return commonMarketName(ctx)
    }

    private fun byOppo(ctx: Context): String? {
        val name = getPropName("ro.vendor.oplus.market.name") ?: ""
        if (!TextUtils.isEmpty(name)) {
            return name
        }
        return commonMarketName(ctx)
    }

    private fun byXiaoMi(ctx: Context): String? {
        val name = getPropName("ro.product.marketname") ?: ""
        if (!TextUtils.isEmpty(name)) {
            return name
        }
        val name1 = getPropName("ro.product.odm.marketname") ?: ""
        if (!TextUtils.isEmpty(name1)) {
            return name1
        }
        val name2 = getPropName("ro.product.vendor.marketname") ?: ""
        if (!TextUtils.isEmpty(name2)) {
            return name2
        }
        return commonMarketName(ctx)
    }

    private fun commonMarketName(ctx: Context): String {
        // The user-visible Bluetooth name is preferred over Build.MODEL when the setting is
        // present and non-empty.
        val blueName = Settings.Secure.getString(ctx.contentResolver, "bluetooth_name")
        if (!TextUtils.isEmpty(blueName)) {
            return blueName
        }
        return Build.MODEL
    }

    /**
     * 查询系统属性值
     */
    private fun getPropName(propName: String): String? {
        var bufferedReader: BufferedReader? = null
        try {
            // Runs the getprop command in a child process; an unset property prints an empty line,
            // which is turned into null below.
            val process = Runtime.getRuntime().exec("getprop $propName")
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            // Only the first line of output is used.
            val line = bufferedReader?.readLine()
            if (!TextUtils.isEmpty(line)) {
                return line
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing runs on both the success and the failure path, and a close error is only
                // logged.
                bufferedReader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
