/*
 * Sends the user to the notification listener settings screen and reports whether access is
 * granted once they come back. The companion stores the callback and adds the fragment under the
 * activity's local class name, and the base class calls requestPermission once the activity is
 * created. The activity result here skips the base clear, so the fragment is removed only by the
 * delayed check in requestResult or by the base onDestroy.
 */
package com.mivalio.libpermission.permission.utils.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.utils.NotificationListenerServicePermissionUtil
import com.mivalio.libpermission.permission.utils.RequestPermissionResult

/**
 * 通知监听权限
 * */
class NotificationListenerServicePermissionFragment : BasePermissionFragment() {


    companion object {
        var requestPermissionResult: RequestPermissionResult? = null

        fun requestPermission(activity: FragmentActivity, requestPermissionResult: RequestPermissionResult) {
            Companion.requestPermissionResult = requestPermissionResult
            activity.supportFragmentManager
                .beginTransaction()
                .add(NotificationListenerServicePermissionFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }


    override fun requestPermission() {

        // Uses the settings action string directly with the base request code, so the result
        // returns to this fragment's onActivityResult.
        startActivityForResult(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), requestCode)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity?.also {
            requestResult(it)
        }
    }

    override fun requestResult(activity: FragmentActivity) {
        // The check runs 500 ms after returning, on the main thread, not at once. The fragment is
        // removed only if it is still attached then, as parentFragmentManager throws if it is not.
        Handler(Looper.getMainLooper())
            .postDelayed({
                // Uses the activity captured when requestResult was called, even if the fragment
                // has detached since then.
                val checkPermission = NotificationListenerServicePermissionUtil.checkPermission(activity)
                requestPermissionResult?.permissionResult(checkPermission)
                requestPermissionResult = null
                if (isAdded) parentFragmentManager
                    .beginTransaction()
                    .remove(this@NotificationListenerServicePermissionFragment)
                    .commitAllowingStateLoss()
            }, 500)
    }


}
