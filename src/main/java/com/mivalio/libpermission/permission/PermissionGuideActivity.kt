/*
 * Shows why a permission is needed and lets the user go and turn it on. typeFlag selects the
 * permission helper, and the screen finishes with RESULT_OK only when the permission is found on.
 * The starting screen gets the result under typeFlag as its request code. The open button either
 * finishes at once, if the permission is already on, or starts the helper's request and may show a
 * guide tip. The confirm button finishes with a fresh check.
 */
package com.mivalio.libpermission.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libpermission.R
import com.mivalio.libpermission.permission.utils.AbstractPermissionUtil
import com.mivalio.libpermission.permission.utils.AutoLaunchPermissionUtil
import com.mivalio.libpermission.permission.utils.BackgroundPopupPermissionUtil
import com.mivalio.libpermission.permission.utils.FloatWindowPermissionUtil
import com.mivalio.libpermission.permission.utils.GuideTips
import com.mivalio.libpermission.permission.utils.IgnoringBatteryOptimizationsPermissionUtil
import com.mivalio.libpermission.permission.utils.LockScreenShowPermissionUtil
import com.mivalio.libpermission.permission.utils.NotificationListenerServicePermissionUtil
import com.mivalio.libpermission.permission.utils.RequestPermissionResult

/**
 * 权限引导页：说明为什么需要一项权限（typeFlag 为 GuideTips.TIPS_FLAG_*），去开启后带结果返回。
 * 结果以 typeFlag 为 requestCode，开启为 RESULT_OK。
 */
class PermissionGuideActivity : BaseActivity() {

    override var pageName = "权限引导"

    private var typeFlag = 0
    private var description = ""
    /**
     * Lazy so that it is built after initExtra has set typeFlag; reading it earlier would build it
     * for flag 0 and keep that. An unknown flag gives null, and then both buttons finish with
     * RESULT_CANCELED.
     */
    private val permissionUtil: AbstractPermissionUtil? by lazy { permissionUtil(typeFlag) }

    override fun layoutResId(): Int {
        return R.layout.activity_permission_guide
    }

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        typeFlag = intent.getIntExtra(TYPE_FLAG, 0)
        description = intent.getStringExtra(DESCRIPTION) ?: ""
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_content2).text = description
        findViewById<TextView>(R.id.tv_open_permission).text = "去开启${permissionUtil?.permissionShowName ?: ""}"
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tv_open_permission).setOnClickListener { requestPermission() }
        // Confirm re-checks, because the user may have changed the setting on another screen.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { finishWithResult(permissionUtil?.checkPermission(this) == true) }
    }

    private fun requestPermission() {
        val util = permissionUtil
        if (util == null) {
            finishWithResult(false)
            return
        }
        // A permission that is already on needs no request and finishes at once.
        if (util.checkPermission(this)) {
            finishWithResult(true)
            return
        }
        util.requestPermission(this, object : RequestPermissionResult {
            override fun permissionResult(isOpen: Boolean) {
                // A false result leaves this screen open, so the user can retry or confirm.
                if (isOpen) finishWithResult(true)
            }
        })
        if (util.tipsFlag() != -1) {
            // The tip is started after the request, so it can explain the settings screen the
            // request opened; -1 means the permission has no tip.
            GuideTips.startTipActivityDelayed(this, util.tipsFlag())
        }
    }

    private fun finishWithResult(isOpen: Boolean) {
        setResult(if (isOpen) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val TYPE_FLAG = "typeFlag"
        private const val DESCRIPTION = "description"

        /**
         * Flags without an entry here yield null.
         */
        private fun permissionUtil(typeFlag: Int): AbstractPermissionUtil? = when (typeFlag) {
            GuideTips.TIPS_FLAG_FLOW_WINDOW_PERMISSION -> FloatWindowPermissionUtil(FloatWindowPermissionUtil.permissionName)
            GuideTips.TIPS_FLAG_NOTIFICATION_LISTENER_SERVICE_PERMISSION -> NotificationListenerServicePermissionUtil()
            GuideTips.TIPS_FLAG_AUTO_LAUNCH_PERMISSION -> AutoLaunchPermissionUtil()
            GuideTips.TIPS_FLAG_LOCK_SCREEN_SHOW_PERMISSION -> LockScreenShowPermissionUtil()
            GuideTips.TIPS_FLAG_BACKGROUND_POPUP_PERMISSION -> BackgroundPopupPermissionUtil()
            GuideTips.TIPS_FLAG_IGNORING_BATTERY_OPTIMIZATIONS_PERMISSION -> IgnoringBatteryOptimizationsPermissionUtil()
            else -> null
        }

        private fun intent(context: Context, typeFlag: Int, description: String) =
            Intent(context, PermissionGuideActivity::class.java)
                .putExtra(TYPE_FLAG, typeFlag)
                .putExtra(DESCRIPTION, description)

        fun startActivityForResult(fragment: Fragment, typeFlag: Int, description: String) {
            // The request code is the typeFlag itself, so the caller tells results apart by
            // permission type.
            fragment.startActivityForResult(intent(fragment.requireContext(), typeFlag, description), typeFlag)
        }

        fun startActivityForResult(context: Activity, typeFlag: Int, description: String) {
            context.startActivityForResult(intent(context, typeFlag, description), typeFlag)
        }
    }
}
