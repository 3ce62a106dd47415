/*
 * Opens this app's permission editor in the maker's security app on MIUI or vivo, and the app
 * details page everywhere else or when that editor does not resolve.
 */
package com.mivalio.libpermission.permission.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.mivalio.libpermission.permission.utils.fragment.BasePermissionFragment

/**
 * 打开本应用的权限管理页（锁屏显示、后台弹出界面等厂商权限都在这里）
 */
object StartPermissionActivityUtil {
    private fun intent(context: Context): Intent {
        val pkg = context.packageName
        val candidates = when {
            PhoneBrandUtil.isMI() -> listOf(
                Intent("miui.intent.action.APP_PERM_EDITOR")
                    .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    .putExtra("extra_pkgname", pkg)
            )
            PhoneBrandUtil.isVIVO() -> listOf(
                componentIntent("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                    .putExtra("packagename", pkg)
            )
            else -> emptyList()
        }
        return context.firstSettingsIntent(candidates)
    }

    fun start(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        context.startActivity(intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** 返回时回到 fragment 的 onActivityResult */
    fun start(fragment: Fragment) {
        // The result comes back under BasePermissionFragment.requestCode, so the fragment can
        // re-check the permission on return.
        fragment.startActivityForResult(intent(fragment.requireContext()), BasePermissionFragment.requestCode)
    }
}
