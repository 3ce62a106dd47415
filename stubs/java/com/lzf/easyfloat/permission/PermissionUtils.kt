// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat): overlay ("display over other apps")
// permission check and request through the system settings screen.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {
    private const val REQUEST_CODE = 199
    private var pendingResult: OnPermissionResult? = null

    @JvmStatic
    fun checkPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** 打开悬浮窗权限设置页，不回调结果 */
    @JvmStatic
    fun requestPermission(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** 打开悬浮窗权限设置页，返回后回调结果 */
    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true)
            return
        }
        pendingResult = onPermissionResult
        @Suppress("DEPRECATION")
        activity.fragmentManager.beginTransaction().add(RequestFragment(), "EasyFloatPermission")
            .commitAllowingStateLoss()
    }

    @Suppress("DEPRECATION")
    class RequestFragment : Fragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) return
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            try {
                startActivityForResult(intent, REQUEST_CODE)
            } catch (e: Exception) {
                finish(checkPermission(activity))
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == REQUEST_CODE) finish(checkPermission(activity))
        }

        private fun finish(granted: Boolean) {
            pendingResult?.permissionResult(granted)
            pendingResult = null
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }
}
