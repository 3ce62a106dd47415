/*
 * Checks and requests the app's exemption from battery optimization. Systems older than Android
 * 6.0 (API 23) lack the feature, so they count as already exempt and the request does nothing
 * there.
 */
package com.teldavia.colorpaper.module.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 * 省电优化白名单（忽略电池优化），后台服务保活用
 */
object FcfrtAppBhUtils {

    fun isIgnoringBatteryOptimizations(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        // The package name passed in is the calling app's own, so the answer covers only this app.
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(activity.packageName)
    }

    /** 系统弹窗询问是否允许忽略电池优化 */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        // Starting the intent can throw, for example ActivityNotFoundException when no screen
        // handles it, and the error is only printed. The user's answer is never returned, so
        // callers must check isIgnoringBatteryOptimizations again afterwards.
        try {
            activity.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
