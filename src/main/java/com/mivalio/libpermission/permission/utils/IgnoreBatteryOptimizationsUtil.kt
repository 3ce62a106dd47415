/*
 * Opens the screen for exempting this app from battery optimization, trying the per-app request
 * first, then the general list, then the app details page.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.mivalio.libpermission.permission.utils.fragment.BasePermissionFragment

/**
 * 申请忽略电池优化
 */
object IgnoreBatteryOptimizationsUtil {
    private fun intent(context: Context): Intent {
        return context.firstSettingsIntent(listOf(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}")),
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        ))
    }

    fun applyPermission(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        context.startActivity(intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** 返回时回到 fragment 的 onActivityResult */
    fun applyPermission(fragment: Fragment) {
        fragment.startActivityForResult(intent(fragment.requireContext()), BasePermissionFragment.requestCode)
    }
}
