/*
 * Checks and opens the system setting that lets this app modify system settings, using
 * Settings.System.canWrite.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object CallPhoneUtils {
    fun checkSystemWritePermission(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }

    fun startSystemWriteActivity(context: Context) {
        // The package: URI points the settings screen at this app.
        context.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${context.packageName}")))
    }
}
