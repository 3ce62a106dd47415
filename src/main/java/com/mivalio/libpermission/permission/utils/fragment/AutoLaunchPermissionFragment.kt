/*
 * Sends the user to the auto-launch settings screen and, on return, asks by dialog whether the
 * permission was turned on, so the answer comes from the user rather than from a check. The
 * companion entry point stores the callback and adds the fragment under the activity's local class
 * name, and the base class calls requestPermission once the activity is created. The activity
 * result only shows the dialog. Each dialog button reports to the callback, clears it and removes
 * the fragment.
 */
package com.mivalio.libpermission.permission.utils.fragment

import android.app.AlertDialog
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.constant.LibPermissionCache
import com.mivalio.libpermission.permission.utils.AutoLaunchPermissionUtil
import com.mivalio.libpermission.permission.utils.RequestPermissionResult

/**
 * 自启动权限
 * */
class AutoLaunchPermissionFragment : BasePermissionFragment() {


    companion object {
        /**
         * Static and shared by all instances, so a second request made before the first is
         * answered replaces the callback.
         */
        var requestPermissionResult: RequestPermissionResult? = null

        fun requestPermission(activity: FragmentActivity, requestPermissionResult: RequestPermissionResult) {
            Companion.requestPermissionResult = requestPermissionResult
            activity.supportFragmentManager
                .beginTransaction()
                .add(AutoLaunchPermissionFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }

    val dialog: AlertDialog by lazy {
        AlertDialog.Builder(activity)
            .setMessage("您已经开启【自启动】\n权限了吗？")
            .setPositiveButton("已开启") { di, _ ->
                di.dismiss()
                LibPermissionCache.mmkv.encode(LibPermissionCache.AUTO_PERMISSION, true)
                requestPermissionResult?.permissionResult(true)
                requestPermissionResult = null
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
            .setNegativeButton("还没有") { di, _ ->
                di.dismiss()
                // Reports true as well, but writes no cache flag.
                requestPermissionResult?.permissionResult(true)
                requestPermissionResult = null
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()

            }
            .setCancelable(false)
            .create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Skips the base clear, so the fragment stays attached until a dialog button removes it.
        activity?.also {
            requestResult(it)
        }
    }

    override fun requestPermission() {

        AutoLaunchPermissionUtil.startBroadSetting(this)


    }

    override fun requestResult(activity: FragmentActivity) {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialog.isShowing){
            dialog.dismiss()
        }
    }

    override fun clear() {

    }


}
