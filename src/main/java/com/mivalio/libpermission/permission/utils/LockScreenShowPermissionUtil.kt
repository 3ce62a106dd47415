/*
 * Checks and requests the lock screen display permission. The check depends on device brand, while
 * requests go through LockScreenShowPermissionFragment or StartPermissionActivityUtil. Instance
 * overrides delegate to the companion functions, and tipsFlag always selects lock screen guide
 * flag 4.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.LockPermissionUtils
import com.mivalio.libpermission.permission.utils.fragment.LockScreenShowPermissionFragment

class LockScreenShowPermissionUtil :
    AbstractPermissionUtil(permissionName, "锁屏显示权限", mustPermission) {

    override fun checkPermission(activity: FragmentActivity): Boolean {
        return Companion.checkPermission(activity)
    }

    override fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
        Companion.requestPermission(activity, resultRequest)
    }

    override fun tipsFlag(): Int {
        return GuideTips.TIPS_FLAG_LOCK_SCREEN_SHOW_PERMISSION
    }

    companion object {
        /**
         * 锁屏显示
         */
        fun checkPermission(context: Context): Boolean {
            // Brands are tested in order, vivo first and then MI, each with its own
            // LockPermissionUtils query. Any other brand returns false, so on those devices the
            // permission never reads as granted.
            return when {
                PhoneBrandUtil.isVIVO() -> {
                    LockPermissionUtils.getVivoLockStatus(context)
                }
                PhoneBrandUtil.isMI() -> {
                    LockPermissionUtils.canShowLockView(context)
                }
                else -> {
                    false
                }
            }
        }

        /**
         * 锁屏显示requestPermission
         */
        fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
            LockScreenShowPermissionFragment.requestPermission(activity, resultRequest)
        }

        /**
         * Uses the same launch path as BackgroundPopupPermissionUtil.requestPermission(context).
         */
        fun requestPermission(context: Context) {
            StartPermissionActivityUtil.start(context)
        }

        const val permissionName = "锁屏显示"

        const val mustPermission = true
    }


}
