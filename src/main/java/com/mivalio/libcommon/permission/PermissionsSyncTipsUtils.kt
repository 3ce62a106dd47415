/*
 * Shows permission-rationale banners and a dialog that leads to system settings. Type maps each
 * permission group to its manifest permission strings. The showTips* helpers pass a group and a
 * fixed title to showTips, which asks XXPermissions for each grant state and builds an Alerter
 * banner only when something is missing. The banner stays up to a minute unless hideTips removes
 * it earlier. The dialog's positive button opens this app's details page in settings and falls
 * back to the general settings screen.
 */
package com.mivalio.libcommon.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.XXPermissions
import com.tapadoo.alerter.Alerter
import com.mivalio.libcommon.R

object PermissionsSyncTipsUtils {

    /**
     * The single-type wrappers differ only in the Type they pass; showRecordAudio behaves the same
     * despite its shorter name.
     */
    fun showTipsStorage(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.STORAGE, "权限使用说明：", msg)
    }

    fun showTipsCamera(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.CAMERA, "权限使用说明：", msg)
    }

    fun showTipsMedia(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.MEDIA, "权限使用说明：", msg)
    }

    fun showTipsMediaAndCamera(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.MEDIA_CAMERA, "权限使用说明：", msg)
    }

    fun showTipsReadPhoneState(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.READ_PHONE_STATE, "权限使用说明：", msg)
    }

    fun showTipsReadSMS(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.READ_SMS, "权限使用说明：", msg)
    }

    fun showTipsLocation(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.LOCATION, "权限使用说明：", msg)
    }

    fun showRecordAudio(activiy: FragmentActivity, msg: String) {
        showTips(activiy, Type.RECORD_AUDIO, "权限使用说明：", msg)
    }

    /**
     * 显示同步拉起权限的提示
     */
    fun showTips(activiy: FragmentActivity, type: Type, title: String, msg: String) {
        val permissionsArray: Array<String> = type.permissionsArray
        showTips(activiy, permissionsArray, title, msg)
    }

    /**
     * 显示同步拉起权限的提示: 要提示的权限中有未被授予的时候
     */
    fun showTips(activiy: FragmentActivity, permission: Array<String>, title: String, msg: String) {
        // allAllow stays true only if every entry is granted. An empty array counts as all
        // granted, so no banner is shown for it.
        var allAllow = true
        for (s in permission) {
            if (!XXPermissions.isGranted(activiy, s)) {
                allAllow = false
            }
        }
        if (!allAllow) {
            showTips(activiy, title, msg)
        }
    }

    fun showTips(activiy: Activity, title: String, msg: String) {
        // The transparent background and disabled click animation leave only the custom layout's
        // own look visible.
        val alerter = Alerter.create(activiy, R.layout.layout_permissions_sync_tips)
            .setBackgroundColorInt(Color.TRANSPARENT)
            .enableClickAnimation(false)
        // The safe calls skip a text when the container or view is absent; both texts are set
        // before show().
        alerter.layoutContainer?.findViewById<TextView>(R.id.tvTitle)?.text = title
        alerter.layoutContainer?.findViewById<TextView>(R.id.tvMessage)?.text = msg
        // 60_000 ms keeps the banner up for at most one minute unless hideTips dismisses it first.
        alerter.setDuration(60_000).show()
    }

    fun hideTips() {
        // The isShowing check makes hideTips do nothing when no banner is up, so each result path
        // can call it.
        if (Alerter.isShowing) {
            Alerter.hide();
        }
    }

    /**
     * 跳转到设置页弹窗
     */
    fun showSettingPermissionDialog(context: Context) {
        // The default message speaks of read and write permissions.
        showSettingPermissionDialog(context, "请您去【系统设置】开启读写相关权限")
    }

    /**
     * 跳转到设置页弹窗
     */
    fun showSettingPermissionDialog(context: Context, msg: String) {
        showSettingPermissionDialog(context, msg, null)
    }

    /**
     * 跳转到设置页弹窗
     */
    fun showSettingPermissionDialog(context: Context, msg: String, dismissCallback: ((Boolean) -> Unit)?) {
        // Each button dismisses the dialog before reporting: true after opening settings, false on
        // cancel. Closing the dialog by back press or an outside touch invokes no callback.
        AlertDialog.Builder(context)
            .setMessage(msg)
            .setPositiveButton("去开启") { di, i ->
                toSetting(context)
                di.dismiss()
                dismissCallback?.invoke(true)
            }
            .setNegativeButton("取消") { di, i ->
                di.dismiss()
                dismissCallback?.invoke(false)
            }
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * Opens this app's details screen through a package: URI. If starting that activity throws, it
     * opens the top-level settings screen instead.
     */
    private fun toSetting(context: Context) {
        try {
            val intent = Intent()
            // NEW_TASK lets the start succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    enum class Type {
        MEDIA,
        CAMERA,
        MEDIA_CAMERA,
        READ_PHONE_STATE,
        READ_SMS,
        RECORD_AUDIO,
        LOCATION,
        STORAGE;

        /**
         * The getter builds a new array on each access, so a caller can change the result without
         * affecting later reads.
         */
        val permissionsArray: Array<String>
            get() =
                when (this) {
                    // READ_MEDIA_VIDEO and READ_MEDIA_IMAGES are permissions from API 33 onward.
                    MEDIA -> arrayOf(
                        /*
                         * Android 图片视频权限
                         */
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                    )

                    CAMERA -> arrayOf(
                        /*
                         * Android 摄像头权限
                         */
                        Manifest.permission.CAMERA
                    )

                    // Combines the camera with the two media permissions; this is the array
                    // requested by checkUploadMediaPermission.
                    MEDIA_CAMERA -> arrayOf(
                        /*
                         * Android 摄像头、图片视频权限
                         */
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                    )

                    READ_PHONE_STATE -> arrayOf(
                        /*
                         * Android 读取手机状态的权限
                         */
                        Manifest.permission.READ_PHONE_STATE,
                    )

                    // Lists RECEIVE_MMS next to READ_SMS, so showTips shows the banner when either
                    // one is missing.
                    READ_SMS -> arrayOf(
                        /*
                         * Android 读取短信权限
                         */
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_MMS,
                    )

                    // Lists both precision levels, so the banner appears while either one is not
                    // granted.
                    LOCATION -> arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )

                    RECORD_AUDIO -> arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                    )

                    // Lists the read and write external storage permissions.
                    STORAGE -> arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                }
    }


}
