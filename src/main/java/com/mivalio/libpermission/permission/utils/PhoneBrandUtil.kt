/*
 * Detects the phone maker by matching names, ignoring case, against either Build.MANUFACTURER or
 * Build.BRAND; for example, an honor device counts as Huawei.
 */
package com.mivalio.libpermission.permission.utils

import android.os.Build

/**
 * 手机品牌，按 Build.MANUFACTURER / Build.BRAND 判断
 */
object PhoneBrandUtil {
    private fun isBrand(vararg names: String): Boolean {
        return names.any { it.equals(Build.MANUFACTURER, true) || it.equals(Build.BRAND, true) }
    }

    fun isHuawei() = isBrand("huawei", "honor")

    fun isMI() = isBrand("xiaomi", "redmi")

    fun isVIVO() = isBrand("vivo")

    fun isOPPO() = isBrand("oppo", "realme", "oneplus")

    fun isSamsung() = isBrand("samsung")
}
