/*
 * Handles the battery optimization exemption. The check asks PowerManager whether this package is
 * ignoring battery optimizations. A request goes through IgnoreBatteryOptimizationsFragment with a
 * result callback, or through IgnoreBatteryOptimizationsUtil.applyPermission from a bare Context.
 * Instance overrides delegate to the companion.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context
import android.os.PowerManager

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.utils.fragment.IgnoreBatteryOptimizationsFragment

class IgnoringBatteryOptimizationsPermissionUtil :
    AbstractPermissionUtil(permissionName, "优化机型适配", mustPermission) {

    override fun checkPermission(activity: FragmentActivity): Boolean {
        return Companion.checkPermission(activity)
    }

    override fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
        Companion.requestPermission(activity, resultRequest)
    }

    override fun tipsFlag(): Int {
        // Only MI devices get guide flag 6; any other brand gets -1, which showGuideTips treats as
        // nothing to show.
        return if (PhoneBrandUtil.isMI()) {
            GuideTips.TIPS_FLAG_IGNORING_BATTERY_OPTIMIZATIONS_PERMISSION
        } else -1
    }

    companion object {
        fun checkPermission(context: Context): Boolean {
            // POWER_SERVICE is cast straight to PowerManager; isIgnoringBatteryOptimizations needs
            // API 23.
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            return powerManager.isIgnoringBatteryOptimizations(context.packageName)
        }

        /**
         * 充电优化requestPermission
         */
        fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
            IgnoreBatteryOptimizationsFragment.requestPermission(activity, resultRequest)
        }

        fun requestPermission(context: Context) {
            IgnoreBatteryOptimizationsUtil.applyPermission(context)
        }

        const val permissionName = "耗电管理/电量优化"

        const val mustPermission = true
    }


}
