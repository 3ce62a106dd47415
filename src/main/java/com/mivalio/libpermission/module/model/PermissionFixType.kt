/*
 * Lists the permission kinds the fix list can show and sends each to its utility class.
 * checkPermission reads the current state, and requestPermission starts the matching request. The
 * type value splits the kinds into those whose state is readable (1) and those only the user can
 * confirm (2), and PermissionFixAdapter uses it to pick the button state. Every request except
 * SYSTEM_WRITE is followed by GuideTips.startTipActivityDelayed with a tip flag for that kind, so
 * a guide tip is shown after the request starts.
 */
package com.mivalio.libpermission.module.model

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.mivalio.libpermission.permission.utils.AutoLaunchPermissionUtil
import com.mivalio.libpermission.permission.utils.BackgroundPopupPermissionUtil
import com.mivalio.libpermission.permission.utils.CallPhoneUtils
import com.mivalio.libpermission.permission.utils.FloatWindowPermissionUtil
import com.mivalio.libpermission.permission.utils.GuideTips
import com.mivalio.libpermission.permission.utils.IgnoringBatteryOptimizationsPermissionUtil
import com.mivalio.libpermission.permission.utils.LockScreenShowPermissionUtil
import com.mivalio.libpermission.permission.utils.NotificationListenerServicePermissionUtil
import com.mivalio.libpermission.permission.utils.RequestPermissionResult

// type 1: state can be checked directly; type 2: state can only be checked by the user
enum class PermissionFixType(var type: Int) {
    FLOAT(1),//悬浮窗权限
    NOTIFICATION(1),///通知权限
    SYSTEM_WRITE(1),//系统权限
    BATTERY(1),//电池优化
    AUTO_LAUNCH(2),//自启动
    LOCK_SCREEN(2),//锁屏显示
    BACKGROUND_POPUP(2);

    /**
     * Only the four type-1 kinds have a real check. AUTO_LAUNCH, LOCK_SCREEN and BACKGROUND_POPUP
     * fall into else and return false, so they never read as granted.
     */
    fun checkPermission(context: Context): Boolean {
        return when (this) {
            FLOAT -> FloatWindowPermissionUtil.checkPermission(context)
            NOTIFICATION -> NotificationListenerServicePermissionUtil.checkPermission(context)
            SYSTEM_WRITE -> CallPhoneUtils.checkSystemWritePermission(context)
            BATTERY -> IgnoringBatteryOptimizationsPermissionUtil.checkPermission(context)
            else -> {
                false
            }
        }
    }

    fun requestPermission(activity: FragmentActivity) {
        when (this) {
            FLOAT -> {
                FloatWindowPermissionUtil.requestPermission(activity)
                GuideTips.startTipActivityDelayed(activity, GuideTips.TIPS_FLAG_FLOW_WINDOW_PERMISSION)
            }
            NOTIFICATION -> {
                NotificationListenerServicePermissionUtil.requestPermission(activity)
                GuideTips.startTipActivityDelayed(activity, GuideTips.TIPS_FLAG_NOTIFICATION_LISTENER_SERVICE_PERMISSION)
            }
            SYSTEM_WRITE -> {
                // SYSTEM_WRITE is the only kind that starts no guide tip after its request.
                CallPhoneUtils.startSystemWriteActivity(activity)
            }
            BATTERY -> {
                IgnoringBatteryOptimizationsPermissionUtil.requestPermission(activity)
                GuideTips.startTipActivityDelayed(activity, GuideTips.TIPS_FLAG_IGNORING_BATTERY_OPTIMIZATIONS_PERMISSION)
            }
            AUTO_LAUNCH -> {
                // The result callbacks of the three type-2 kinds are empty, so whatever outcome
                // the utilities report is dropped here and nothing records it.
                AutoLaunchPermissionUtil.requestPermission(activity, object : RequestPermissionResult {
                    override fun permissionResult(isOpen: Boolean) {

                    }
                })
                GuideTips.startTipActivityDelayed(activity, GuideTips.TIPS_FLAG_AUTO_LAUNCH_PERMISSION)
            }
            LOCK_SCREEN -> {
                LockScreenShowPermissionUtil.requestPermission(activity, object : RequestPermissionResult {
                    override fun permissionResult(isOpen: Boolean) {

                    }
                })
                GuideTips.startTipActivityDelayed(activity, GuideTips.TIPS_FLAG_LOCK_SCREEN_SHOW_PERMISSION)
            }
            BACKGROUND_POPUP -> {
                BackgroundPopupPermissionUtil.requestPermission(activity, object : RequestPermissionResult {
                    override fun permissionResult(isOpen: Boolean) {

                    }
                })
                GuideTips.startTipActivityDelayed(activity, GuideTips.TIPS_FLAG_BACKGROUND_POPUP_PERMISSION)
            }
            else -> {
            }
        }
    }
}
