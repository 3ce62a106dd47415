/*
 * Detects HarmonyOS by calling a Huawei system class through reflection.
 */
package com.mivalio.libpermission.permission.utils

/**
 * 系统判断
 */
object PhoneOSUtil {
    /**
     * 鸿蒙系统：com.huawei.system.BuildEx.getOsBrand() 为 "harmony"
     */
    fun isHarmonyOs(): Boolean {
        return try {
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            "harmony".equals(buildEx.getMethod("getOsBrand").invoke(null)?.toString(), true)
        } catch (e: Throwable) {
            false
        }
    }
}
