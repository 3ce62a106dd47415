/*
 * Wraps the background popup permission as an AbstractPermissionUtil whose instance overrides
 * forward to companion functions, so callers can use an instance or the static form. The granted
 * state is not asked of the system. It is read from a cached boolean in LibPermissionCache.mmkv.
 * Requests go through BackgroundPopupPermissionFragment or StartPermissionActivityUtil.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.constant.LibPermissionCache
import com.mivalio.libpermission.permission.utils.fragment.BackgroundPopupPermissionFragment

class BackgroundPopupPermissionUtil @JvmOverloads constructor(permissionShowName: String = permissionName) :
    AbstractPermissionUtil(permissionName, permissionShowName, mustPermission) {

    override fun checkPermission(activity: FragmentActivity): Boolean {
        return Companion.checkPermission(activity)
    }

    override fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
        Companion.requestPermission(activity, resultRequest)
    }

    override fun tipsFlag(): Int {
        return GuideTips.TIPS_FLAG_BACKGROUND_POPUP_PERMISSION
    }

    companion object {
        /**
         * 后台弹出界面权限
         */
        fun checkPermission(context: Context): Boolean {
            // A missing key yields false, so the permission reads as not granted until something
            // stores true under LOCK_BACKGROUND_POPUP_PERMISSION.
            return LibPermissionCache.mmkv.decodeBool(LibPermissionCache.LOCK_BACKGROUND_POPUP_PERMISSION, false)
        }

        /**
         * 后台弹出界面权限requestPermission
         */
        fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
            BackgroundPopupPermissionFragment.requestPermission(activity, resultRequest)
        }

        fun requestPermission(context: Context) {
            StartPermissionActivityUtil.start(context)
        }

        const val permissionName = "后台弹出界面权限"

        const val mustPermission = true
    }

}
