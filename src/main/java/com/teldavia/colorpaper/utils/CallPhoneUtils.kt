/*
 * Checks and requests the permissions and special settings the app's incoming-call features rely
 * on, and starts its call services. The has* functions combine the check* functions:
 * hasCommonPermission adds a stored AUTO_PERMISSION flag, and hasMiPermission builds on
 * hasCommonPermission. Request functions are asynchronous and report through an optional callback
 * on the main thread. startService starts CallService and RemoteService, then schedules
 * MyJobService, retrying once after 500 ms if anything throws.
 */
package com.teldavia.colorpaper.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log

import cn.sinata.xldutils.utils.SPUtils

import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.teldavia.colorpaper.module.manager.Constant
import com.teldavia.colorpaper.module.service.CallService
import com.teldavia.colorpaper.module.service.FcfrtAppBhUtils
import com.teldavia.colorpaper.module.service.MyJobService
import com.teldavia.colorpaper.module.service.RemoteService
import com.tbruyelle.rxpermissions2.RxPermissions
import com.mivalio.libpermission.permission.LockPermissionUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 来电权限打开调用util
 */
object CallPhoneUtils {
    /**
     * 是否具备普通权限
     */
    fun hasCommonPermission(activity: Activity): Boolean {
        // 通话权限
        return checkPhonePermission(activity) // 联系人权限
            && checkContactPermission(activity) // 系统写入的权限
            && checkSystemWritePermission(activity) // 悬浮窗
            && checkFlowWindowPermission(activity) // 省电优化白名单
            && checkWhiteMenuPermission(activity) && SPUtils.instance()
            .getBoolean(Constant.AUTO_PERMISSION, false) // 自动权限
    }

    /**
     * 是否拥有通话权限
     */
    fun hasPhonePermission(activity: Activity): Boolean {
        // Covers only the phone-permission group plus write-settings access; the overlay and
        // battery-optimization checks are left out.
        return checkPhonePermission(activity) // 系统写入的权限
            && checkSystemWritePermission(activity)
    }

    /**
     * 是否具备来电权限
     */
    fun hasCallPermission(activity: Activity): Boolean {
        // The same as hasPhonePermission with the overlay check added; && short-circuits, so the
        // later checks are skipped once one fails.
        return checkPhonePermission(activity) && checkFlowWindowPermission(activity)
            && checkSystemWritePermission(activity)
    }

    /**
     * 是否具备小米所需权限（锁屏显示、后台启动）
     */
    fun hasMiPermission(activity: Activity): Boolean {
        // hasCommonPermission runs first, so the two LockPermissionUtils checks are queried only
        // when every common check and the stored flag pass.
        return hasCommonPermission(activity) && LockPermissionUtils.canShowLockView(activity) && LockPermissionUtils.canBackgroundStart(
            activity
        )
    }

    /**
     * 通话权限
     */
    fun checkPhonePermission(activity: Activity): Boolean {
        // Starts false, so a NullPointerException thrown while querying leaves the result false
        // instead of propagating.
        var hasPermission = false
        try {
            // Every listed permission must be granted; one missing permission makes the whole
            // result false.
            val rxPermissions = RxPermissions(activity)
            // ANSWER_PHONE_CALLS exists only from API 26, so newer devices are checked for six
            // permissions and older ones for five.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 适配安卓8.0 挂电话权限
                hasPermission =
                    rxPermissions.isGranted(Manifest.permission.ANSWER_PHONE_CALLS) && rxPermissions.isGranted(
                        Manifest.permission.READ_CONTACTS
                    ) && rxPermissions.isGranted(
                        Manifest.permission.WRITE_CONTACTS
                    ) && rxPermissions.isGranted(
                        Manifest.permission.READ_PHONE_STATE
                    ) && rxPermissions.isGranted(Manifest.permission.READ_CALL_LOG) && rxPermissions.isGranted(
                        Manifest.permission.CALL_PHONE
                    )
            } else {
                hasPermission = rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE) && rxPermissions.isGranted(
                    Manifest.permission.READ_CONTACTS
                ) && rxPermissions.isGranted(
                    Manifest.permission.WRITE_CONTACTS
                ) && rxPermissions.isGranted(Manifest.permission.CALL_PHONE) && rxPermissions.isGranted(
                    Manifest.permission.READ_CALL_LOG
                )
            }
        } catch (e: NullPointerException) {
        }
        return hasPermission
    }

    /**
     * 联系人权限
     */
    fun checkContactPermission(activity: Activity): Boolean {
        val rxPermissions = RxPermissions(activity)
        // The same two contact permissions are also required by checkPhonePermission.
        return rxPermissions.isGranted(Manifest.permission.READ_CONTACTS) && rxPermissions.isGranted(
            Manifest.permission.WRITE_CONTACTS
        )
    }

    /**
     * 联系人和铃声权限
     */
    fun checkContactRingtonePermission(activity: Activity): Boolean {
        val rxPermissions = RxPermissions(activity)
        // True only when both contact permissions and both external-storage permissions are
        // granted.
        return rxPermissions.isGranted(Manifest.permission.READ_CONTACTS) && rxPermissions.isGranted(
            Manifest.permission.WRITE_CONTACTS
        ) && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Requests the four permissions that checkContactRingtonePermission tests. RxPermissions emits
     * true only if all are granted. With a null callback the dialog still shows but the result is
     * dropped.
     */
    fun requestContactRingtonePermission(
        activity: Activity,
        callback: CallPhonePermissionCallback? = null
    ) {
        RxPermissions(activity).request(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hasPermission ->
                callback?.onCallPhonePermissionResult(
                    hasPermission
                )
            }
    }

    /**
     * 请求联系人权限
     */
    fun requestContactPermission(activity: Activity, callback: CallPhonePermissionCallback?=null) {
        // Same pattern as requestContactRingtonePermission but limited to the two contact
        // permissions.
        RxPermissions(activity).request(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hasPermission ->
                callback?.onCallPhonePermissionResult(hasPermission)
            }
    }

    /**
     * 省电优化白名单检测
     */
    fun checkWhiteMenuPermission(activity: Activity): Boolean {
        // Delegates to FcfrtAppBhUtils, so the result depends entirely on that helper.
        return FcfrtAppBhUtils.isIgnoringBatteryOptimizations(activity)
    }

    /**
     * 悬浮窗
     */
    fun checkFlowWindowPermission(activity: Activity): Boolean {
        // Overlay access is a special permission the runtime dialogs used elsewhere here do not
        // grant.
        return Settings.canDrawOverlays(activity)
    }

    /**
     * 写入系统
     */
    fun checkSystemWritePermission(activity: Activity): Boolean {
        // Write-settings access is also special, so requestPhonePermission does not cover it and
        // hasPhonePermission can stay false after a granted request.
        return Settings.System.canWrite(activity)
    }

    /**
     * 请求通话权限
     */
    fun requestPhonePermission(activity: Activity, callback: CallPhonePermissionCallback? = null) {
        // Each branch requests the same set that checkPhonePermission tests for that API level, so
        // a true result means checkPhonePermission will pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RxPermissions(activity).request(
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe { aBoolean -> callback?.onCallPhonePermissionResult(aBoolean) }
        } else {
            RxPermissions(activity).request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe { aBoolean -> callback?.onCallPhonePermissionResult(aBoolean) }
        }
    }

    /**
     * 申请省电关闭权限
     */
    fun requestWhitePermission(activity: Activity) {
        // Skips the request when the app is already exempt, so the system prompt is not shown
        // again.
        if (!FcfrtAppBhUtils.isIgnoringBatteryOptimizations(activity)) {
            FcfrtAppBhUtils.requestIgnoreBatteryOptimizations(activity)
        }
    }

    /**
     * 申请悬浮窗权限
     */
    fun requestFlowWindowPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        // When overlay permission is already held, nothing is requested and onPermissionResult is
        // never called, so callers waiting on it should check first.
        if (!PermissionUtils.checkPermission(activity)) {
            PermissionUtils.requestPermission(activity, onPermissionResult)
        }
    }
    
    /**
     * 启动通话服务
     */
    fun startService(activity: Activity) {
        // Public entry point that allows one retry.
        startService(activity, true)
    }

    /**
     * retry is passed as false on the second attempt, which bounds the total to two attempts.
     */
    private fun startService(activity: Activity, retry: Boolean) {
        try {
            // From API 26, a service started this way is expected by the system to call
            // startForeground soon after starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(Intent(activity, CallService::class.java))
                activity.startForegroundService(Intent(activity, RemoteService::class.java))
            } else {
                activity.startService(Intent(activity, CallService::class.java))
                activity.startService(Intent(activity, RemoteService::class.java))
            }
            // Reached only if both service starts succeed; any exception jumps to the catch and
            // skips scheduling the job.
            MyJobService.startJob(activity)
            Log.e("CallPhoneUtils", "startService done")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("CallPhoneUtils", "startService error:${e.message}")
            //如果失败，500毫秒后重试
            if (retry) GlobalScope.launch {
                // Waits 500 ms off the calling thread, then restarts both services once; a
                // further failure is not retried.
                delay(500)
                Log.e("CallPhoneUtils", "startService retry")
                startService(activity, false)
            }
        }
    }
}
