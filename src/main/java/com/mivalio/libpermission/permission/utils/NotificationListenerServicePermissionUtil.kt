/*
 * Checks and requests notification listener access. The check looks for this app's package among
 * NotificationManagerCompat's enabled listener packages. Requests go through
 * NotificationListenerServicePermissionFragment or straight to the system settings screen.
 * Instance overrides delegate to the companion. mustPermission is false here, unlike the
 * background popup, floating window, battery and lock screen utilities.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.mivalio.libcommon.utils.Common
import com.mivalio.libpermission.permission.utils.fragment.NotificationListenerServicePermissionFragment

class NotificationListenerServicePermissionUtil :
    AbstractPermissionUtil(permissionName, "读取系统通知", mustPermission) {

    override fun checkPermission(activity: FragmentActivity): Boolean {
        return Companion.checkPermission(activity)
    }

    override fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
        Companion.requestPermission(activity, resultRequest)
    }

    override fun tipsFlag(): Int {
        return GuideTips.TIPS_FLAG_NOTIFICATION_LISTENER_SERVICE_PERMISSION
    }

    companion object {
        fun checkPermission(context: Context): Boolean {
            val enabledListenerPackages = NotificationManagerCompat.getEnabledListenerPackages(context)
            // The check compares against Common.getPackageName(), not context.packageName, so it
            // holds only when that name is among the enabled packages.
            return enabledListenerPackages.contains(Common.getPackageName())
        }

        /**
         * 系统通知requestPermission
         */
        fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
            NotificationListenerServicePermissionFragment.requestPermission(activity, resultRequest)
        }

        fun requestPermission(context: Context) {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        const val permissionName = "系统通知"

        const val mustPermission = false
    }


}
