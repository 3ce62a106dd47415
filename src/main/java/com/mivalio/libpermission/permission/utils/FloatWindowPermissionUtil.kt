/*
 * Adapts the floating window permission from the EasyFloat library to AbstractPermissionUtil.
 * Instance overrides delegate to companion functions, which call EasyFloat's PermissionUtils to
 * check and request. tipsFlag is not overridden here, so the base class value applies.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils

class FloatWindowPermissionUtil(permissionShowName: String) :
    AbstractPermissionUtil(permissionName, permissionShowName, mustPermission) {

    override fun checkPermission(activity: FragmentActivity): Boolean {
        return Companion.checkPermission(activity)
    }

    override fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
        Companion.requestPermission(activity, resultRequest)
    }

    companion object {
        /**
         * 悬浮窗
         */
        fun checkPermission(context: Context): Boolean {
            return PermissionUtils.checkPermission(context)
        }

        /**
         * 悬浮窗requestPermission
         */
        fun requestPermission(activity: FragmentActivity, resultRequest: RequestPermissionResult) {
            // Wraps the caller's RequestPermissionResult in an EasyFloat OnPermissionResult and
            // passes isOpen on unchanged once EasyFloat reports the outcome.
            PermissionUtils.requestPermission(activity, object : OnPermissionResult {
                override fun permissionResult(isOpen: Boolean) {
                    resultRequest.permissionResult(isOpen)
                }
            })
        }

        /**
         * 悬浮窗requestPermission
         */
        fun requestPermission(context: Context) {
            // Requests without a result callback, for callers that hold only a Context.
            PermissionUtils.requestPermission(context)
        }

        const val permissionName = "悬浮窗"

        const val mustPermission = true

    }
}
