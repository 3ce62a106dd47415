/*
 * Opens a settings screen through StartPermissionActivityUtil to request showing on the lock
 * screen, then reports the checked state to the caller. The static entry point stores the callback
 * and adds the fragment. The base class starts the request once the activity is created and, on
 * the activity result, calls requestResult and then clear.
 */
package com.mivalio.libpermission.permission.utils.fragment

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.utils.LockScreenShowPermissionUtil
import com.mivalio.libpermission.permission.utils.RequestPermissionResult
import com.mivalio.libpermission.permission.utils.StartPermissionActivityUtil

/**
 * 锁屏显示权限
 * */
class LockScreenShowPermissionFragment : BasePermissionFragment() {


    companion object {
        var requestPermissionResult: RequestPermissionResult? = null

        fun requestPermission(activity: FragmentActivity, requestPermissionResult: RequestPermissionResult) {
            Companion.requestPermissionResult = requestPermissionResult
            activity.supportFragmentManager
                .beginTransaction()
                .add(LockScreenShowPermissionFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }



    override fun requestPermission() {

        StartPermissionActivityUtil.start(this)

    }

    override fun requestResult(activity: FragmentActivity) {
        // Reports what LockScreenShowPermissionUtil's check finds, not the activity's resultCode.
        requestPermissionResult?.permissionResult(LockScreenShowPermissionUtil.checkPermission(activity))
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }


}
