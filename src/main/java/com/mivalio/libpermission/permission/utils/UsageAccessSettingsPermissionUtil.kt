/*
 * Checks whether this app holds the usage-stats app-op and sends the user to a settings screen to
 * grant it, with the result returning under BasePermissionFragment.requestCode.
 */
package com.mivalio.libpermission.permission.utils

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import com.mivalio.libpermission.permission.utils.fragment.BasePermissionFragment

/**
 * 使用情况访问权限
 */
object UsageAccessSettingsPermissionUtil {
    fun checkPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all read as not
        // granted.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun requestPermission(activity: Activity) {
        activity.startActivityForResult(activity.firstSettingsIntent(listOf(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))), BasePermissionFragment.requestCode)
    }
}
