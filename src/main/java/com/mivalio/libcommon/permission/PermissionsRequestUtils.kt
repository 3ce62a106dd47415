/*
 * Suspends a coroutine until a permission request is answered. A tips banner is shown while any
 * requested permission is missing. XXPermissions then runs the request, and its callback hides the
 * banner. The callback resumes with true when every permission is granted. On denial it shows the
 * settings dialog and resumes with false.
 */
package com.mivalio.libcommon.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PermissionsRequestUtils {
    suspend fun checkUploadMediaPermission(activity: FragmentActivity): Boolean {
        val permissionsArray = PermissionsSyncTipsUtils.Type.MEDIA_CAMERA.permissionsArray
        val msg: String
        val settingMsg: String
        // From API 33 on, the texts speak of photo and video access; below that they speak of
        // storage. The same MEDIA_CAMERA array is requested in both cases.
        if (Build.VERSION.SDK_INT >= 33) {
            msg = "上传图片功能需要使用摄像头权限用于拍照；访问照片和视频用于选择媒体文件"
            settingMsg = "请您去【系统设置】开启摄像头、访问照片和视频权限"
        } else {
            msg = "上传图片功能需要使用摄像头权限用于拍照；使用存储权限将拍照文件保存到设备和读取写入相册"
            settingMsg = "请您去【系统设置】开启摄像头、存储权限"
        }

        return checkPermission(activity, permissionsArray, msg, settingMsg)
    }

    /**
     * suspendCoroutine is not cancellable, so the caller stays suspended until one of the
     * callbacks resumes it.
     */
    suspend fun checkPermission(activity: FragmentActivity, permission: Array<String>, syncTips: String,settingTips: String): Boolean {
        return suspendCoroutine<Boolean> {
            // showTips shows nothing when every permission is already granted.
            PermissionsSyncTipsUtils.showTips(activity, permission, "权限使用说明：", syncTips)
            XXPermissions.with(activity).permission(permission).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    PermissionsSyncTipsUtils.hideTips()
                    // On a partial grant this branch does not resume; the coroutine continues only
                    // when onDenied resumes it.
                    if (!allGranted) {
                        return
                    }
                    // 所有请求的权限都允许了
                    it.resume(true)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    PermissionsSyncTipsUtils.hideTips()
                    PermissionsSyncTipsUtils.showSettingPermissionDialog(activity, settingTips)
                    it.resume(false)
                }
            })

        }
    }
}
