/*
 * Asks for usage access through UsageAccessSettingsPermissionUtil and reports the checked state to
 * the stored callback. The companion entry point sets the callback and adds the fragment. The base
 * class starts the request once the activity is created and, on an activity result delivered to
 * this fragment, calls requestResult and then clear.
 */
package com.mivalio.libpermission.permission.utils.fragment

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.utils.LockScreenShowPermissionUtil
import com.mivalio.libpermission.permission.utils.RequestPermissionResult
import com.mivalio.libpermission.permission.utils.UsageAccessSettingsPermissionUtil

/**
 * 使用情况权限
 * */
class UsageAccessSettingsPermissionFragment : BasePermissionFragment() {


    companion object {
        var requestPermissionResult: RequestPermissionResult? = null

        fun requestPermission(activity: FragmentActivity, requestPermissionResult: RequestPermissionResult) {
            Companion.requestPermissionResult = requestPermissionResult
            activity.supportFragmentManager
                .beginTransaction()
                .add(UsageAccessSettingsPermissionFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }



    override fun requestPermission() {
        // Passes the host activity, not this fragment, to the util.
        UsageAccessSettingsPermissionUtil.requestPermission(requireActivity())
    }

    override fun requestResult(activity: FragmentActivity) {
        requestPermissionResult?.permissionResult(UsageAccessSettingsPermissionUtil.checkPermission(activity))
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }


}
