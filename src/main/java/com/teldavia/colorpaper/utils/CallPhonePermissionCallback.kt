/*
 * Receives whether the call-related permission request was granted.
 */
package com.teldavia.colorpaper.utils

/** 来电相关权限申请结果 */
interface CallPhonePermissionCallback {
    fun onCallPhonePermissionResult(granted: Boolean)
}
