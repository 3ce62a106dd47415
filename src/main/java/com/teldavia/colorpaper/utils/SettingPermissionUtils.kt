/*
 * Checks and requests the two permissions skins need, overlay and usage access. The guide method
 * opens the overlay settings page while overlay is missing and the usage-access page otherwise, so
 * a caller re-checks in onActivityResult and guides again until checkSkinPermission passes.
 */
package com.teldavia.colorpaper.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import com.lzf.easyfloat.permission.PermissionUtils
import com.mivalio.libpermission.permission.utils.UsageAccessSettingsPermissionUtil

/**
 * 皮肤所需权限：悬浮窗（皮肤盖在微信/QQ上）和使用情况访问（判断微信/QQ是否在前台）
 */
object SettingPermissionUtils {

    /**
     * Both must hold; overlay is checked first.
     */
    fun checkSkinPermission(activity: Activity): Boolean =
        PermissionUtils.checkPermission(activity) && UsageAccessSettingsPermissionUtil.checkPermission(activity)

    /** 设置皮肤前的检查：皮肤要显示在其他应用之上 */
    fun checkLockScreenPermission(activity: Activity): Boolean = checkSkinPermission(activity)

    /** 提示后打开第一项未开启权限的设置页，返回时以 requestCode 回到 onActivityResult */
    fun guideSkinPermission(activity: Activity, requestCode: Int, tipName: String) {
        val intent = if (!PermissionUtils.checkPermission(activity)) {
            Toast.makeText(activity, "请开启悬浮窗权限，才能使用$tipName", Toast.LENGTH_LONG).show()
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        } else {
            Toast.makeText(activity, "请开启使用情况访问权限，才能使用$tipName", Toast.LENGTH_LONG).show()
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        }
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            // If the specific settings screen cannot be opened, the general settings page opens
            // under the same requestCode.
            activity.startActivityForResult(Intent(Settings.ACTION_SETTINGS), requestCode)
        }
    }
}
