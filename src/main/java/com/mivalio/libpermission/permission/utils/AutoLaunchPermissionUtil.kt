/*
 * Auto-launch permission that the system cannot report. A check reads a boolean stored under
 * AUTO_PERMISSION, and a request goes through AutoLaunchPermissionFragment. startBroadSetting
 * opens the maker's auto-launch screen for the detected brand, falling back to this app's details
 * page. Its result comes back to the fragment under BasePermissionFragment.requestCode.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mivalio.libpermission.permission.constant.LibPermissionCache
import com.mivalio.libpermission.permission.utils.fragment.AutoLaunchPermissionFragment
import com.mivalio.libpermission.permission.utils.fragment.BasePermissionFragment

/**
 * 自启动权限：系统无法查询，以用户确认的结果为准
 */
class AutoLaunchPermissionUtil :
    AbstractPermissionUtil(permissionName, "自启动权限", mustPermission) {

    /**
     * Delegates to the companion so that code holding only a Context can check the same way.
     */
    override fun checkPermission(activity: FragmentActivity): Boolean {
        return Companion.checkPermission(activity)
    }

    override fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
        Companion.requestPermission(activity, resultRequest)
    }

    override fun tipsFlag(): Int {
        return GuideTips.TIPS_FLAG_AUTO_LAUNCH_PERMISSION
    }

    companion object {
        fun checkPermission(context: Context): Boolean {
            // Reads false until true has been stored under this key, so the permission counts as
            // off until the user confirms it.
            return LibPermissionCache.mmkv.decodeBool(LibPermissionCache.AUTO_PERMISSION, false)
        }

        /**
         * 打开自启动设置页，返回后询问用户是否已开启
         */
        fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
            AutoLaunchPermissionFragment.requestPermission(activity, resultRequest)
        }

        /**
         * 打开厂商的自启动管理页，返回时回到 fragment 的 onActivityResult
         */
        fun startBroadSetting(fragment: Fragment) {
            // The brand checks run in this order and the first match wins; any other brand gets an
            // empty list and so the app details page.
            val candidates = when {
                PhoneBrandUtil.isMI() -> listOf(componentIntent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
                PhoneBrandUtil.isHuawei() -> listOf(componentIntent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"))
                PhoneBrandUtil.isOPPO() -> listOf(componentIntent("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"))
                PhoneBrandUtil.isVIVO() -> listOf(componentIntent("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
                PhoneBrandUtil.isSamsung() -> listOf(componentIntent("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"))
                else -> emptyList()
            }
            // A candidate that does not resolve on this device is skipped by firstSettingsIntent.
            fragment.startActivityForResult(fragment.requireContext().firstSettingsIntent(candidates), BasePermissionFragment.requestCode)
        }

        const val permissionName = "自启动"

        /**
         * Passed to the base constructor as the mustPermission value.
         */
        const val mustPermission = true
    }
}
