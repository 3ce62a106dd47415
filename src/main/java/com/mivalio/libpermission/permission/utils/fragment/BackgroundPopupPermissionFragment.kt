/*
 * Sends the user to a permission settings screen through StartPermissionActivityUtil and, when
 * that screen returns a result, asks by dialog whether showing screens from the background was
 * enabled. The companion entry point stores the callback and adds the fragment under the
 * activity's local class name, and the base class calls requestPermission once the activity is
 * created. Confirming writes a cache flag and reports true; declining shows a toast and reports
 * false. Both paths go through reportAndRemove, the only place where the callback is cleared and
 * the fragment removed.
 */
package com.mivalio.libpermission.permission.utils.fragment

import android.app.AlertDialog
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mivalio.libcommon.utils.Common
import com.mivalio.libpermission.permission.constant.LibPermissionCache
import com.mivalio.libpermission.permission.utils.RequestPermissionResult
import com.mivalio.libpermission.permission.utils.StartPermissionActivityUtil

/**
 * 后台弹出界面的权限
 * */
class BackgroundPopupPermissionFragment : BasePermissionFragment() {


    companion object {
        /**
         * Static, so it outlives the fragment instance; the dialog handlers read it, and it is
         * cleared after one report.
         */
        var requestPermissionResult: RequestPermissionResult? = null

        fun requestPermission(activity: FragmentActivity, requestPermissionResult: RequestPermissionResult) {
            Companion.requestPermissionResult = requestPermissionResult
            activity.supportFragmentManager
                .beginTransaction()
                .add(BackgroundPopupPermissionFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Cannot be cancelled. Only the positive button stores the flag and reports true; either button
     * removes this fragment.
     */
    val dialog: AlertDialog by lazy {
        AlertDialog.Builder(activity)
            .setMessage("您已经开启【后台弹出界面】\n权限了吗？")
            .setPositiveButton("已开启") { di, _ ->
                di.dismiss()
                LibPermissionCache.mmkv.encode(LibPermissionCache.LOCK_BACKGROUND_POPUP_PERMISSION, true)
                reportAndRemove(true)
            }
            .setNegativeButton("还没有") { di, _ ->
                di.dismiss()
                // The dialog closes, the callback reports false and the fragment is removed.
                Common.showToast("为保证设置正常使用，请您确保开启了【后台弹出界面】权限")
                reportAndRemove(false)
            }
            .setCancelable(false)
            .create()
    }

    /**
     * Nulls the callback after reporting, so the held reference is released and a repeated call
     * reports nothing.
     */
    private fun reportAndRemove(isOpen: Boolean) {
        requestPermissionResult?.permissionResult(isOpen)
        requestPermissionResult = null
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity?.also {
            requestResult(it)
        }
    }

    override fun requestPermission() {

        StartPermissionActivityUtil.start(this)


    }

    override fun requestResult(activity: FragmentActivity) {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Dismisses the dialog so it does not outlive the fragment being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog.isShowing){
            dialog.dismiss()
        }
    }

    /**
     * Empty, so only the dialog buttons remove the fragment.
     */
    override fun clear() {

    }


}
