/*
 * Requests exemption from battery optimizations through IgnoreBatteryOptimizationsUtil and reports
 * the checked state to the stored callback. It keeps the base onActivityResult, so on return
 * requestResult reports and removes the fragment, and then the base class runs clear.
 */
package com.mivalio.libpermission.permission.utils.fragment

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.utils.IgnoreBatteryOptimizationsUtil
import com.mivalio.libpermission.permission.utils.IgnoringBatteryOptimizationsPermissionUtil
import com.mivalio.libpermission.permission.utils.RequestPermissionResult

class IgnoreBatteryOptimizationsFragment :  BasePermissionFragment(){
    companion object {
        var requestPermissionResult: RequestPermissionResult? = null

        fun requestPermission(activity: FragmentActivity, requestPermissionResult: RequestPermissionResult) {
            Companion.requestPermissionResult = requestPermissionResult
            activity.supportFragmentManager
                .beginTransaction()
                .add(IgnoreBatteryOptimizationsFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }
    override fun requestPermission() {
        IgnoreBatteryOptimizationsUtil.applyPermission(this)
    }

    override fun requestResult(activity: FragmentActivity) {
        // The result comes from IgnoringBatteryOptimizationsPermissionUtil.checkPermission, not
        // from resultCode, and the callback is not cleared afterwards.
        requestPermissionResult?.permissionResult(IgnoringBatteryOptimizationsPermissionUtil.checkPermission(activity))
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

}
