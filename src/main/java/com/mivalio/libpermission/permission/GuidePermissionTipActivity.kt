/*
 * Shows a one-screen guide telling the user where to switch on a given permission in the system
 * settings, worded for the current phone brand or OS. A caller passes a tips flag through the
 * companion startActivity, which stores it as an Int extra. onCreate reads the flag back, and a
 * when on it, then on brand or OS, picks one ViewStub to inflate and fills that stub's TextViews.
 * Highlights are SpanBuilder colour ranges given as character offsets into each string, so
 * changing any string means recounting its offsets. Several branches finish the activity at once
 * when the device has no matching guide.
 */
package com.mivalio.libpermission.permission

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libpermission.R
import com.mivalio.libpermission.permission.utils.GuideTips
import com.mivalio.libpermission.permission.utils.PhoneBrandUtil
import com.mivalio.libpermission.permission.utils.PhoneOSUtil
import org.jetbrains.anko.startActivity

/**
 * 针对各个手机品牌的权限开启引导说明
 */
class GuidePermissionTipActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared extra key, so the launcher and onCreate read and write the same entry.
         */
        private const val TIPS_FLAG = "tipsFlag"

        /**
         * Carries tipsFlag as an Int extra under TIPS_FLAG; only values matched by a GuideTips
         * branch in onCreate show a guide.
         */
        fun startActivity(context: Activity, tipsFlag: Int ) {
            context.startActivity<GuidePermissionTipActivity>(
                TIPS_FLAG to tipsFlag
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base layout must be set first so that tv_know and every ViewStub can be found; a
        // stub's inner views exist only after its inflate() call, so lookups for them must follow
        // that call.
        setContentView(R.layout.activity_guide_permission_tip_flow_window)
        // Closes the guide in every branch, including those that inflate nothing.
        findViewById<TextView>(R.id.tv_know).setOnClickListener {
            finish()
        }
        // Reassigned per branch; some branches declare their own local builder that shadows it.
        var builder: SpanBuilder
        // appName is spliced into several strings, so offsets after it are written as
        // appName.length plus a constant or counted back from the string's end.
        val appName = HXYQApplication.instance.appName
        // A missing extra reads as 0; a value matching no branch leaves only the base layout on
        // screen.
        when (intent.getIntExtra(TIPS_FLAG, 0)) {
            GuideTips.TIPS_FLAG_FLOW_WINDOW_PERMISSION -> {            //悬浮窗
                // MI phones below Android 10 (API 29) reuse the vivo lock-screen stub, retitled
                // and given a check icon; the return skips the generic flow-window layout.
                if (PhoneBrandUtil.isMI() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ) {
                    findViewById<ViewStub>(R.id.viewstub_lock_screen_show_vivo).inflate()
                    // The opening bracket is at index 2 and the closing one at 8, so 2 to 9 spans
                    // the bracketed setting name.
                    builder = SpanBuilder("找到【显示悬浮窗】并开启。")
                        .color(this,2,9,R.color.main_color)
                    findViewById<TextView>(R.id.tv_lock_screen_show_title_vivo).text = builder.build()
                    findViewById<TextView>(R.id.tv_app_name_vivo).text = "显示悬浮窗"
                    findViewById<ImageView>(R.id.iv_switch_lock_screen).setPadding(40,40,40,40)
                    findViewById<ImageView>(R.id.iv_switch_lock_screen).setImageResource(R.drawable.ic_baseline_check_circle_24)
                    return
                }
                // Every other device gets the generic layout with its own close icon and the app
                // version; only the permission wording changes per brand below.
                findViewById<ViewStub>(R.id.viewstub_flow_window).inflate()
                findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                    finish()
                }
                findViewById<TextView>(R.id.tv_app_version).text = "版本${Common.versionName}"
                // MI phones reaching here run Android 10 or later, since older ones returned
                // above.
                if (PhoneBrandUtil.isHuawei() || PhoneBrandUtil.isMI()) {
                    findViewById<TextView>(R.id.tv_permission_title).text = "显示在其他应用的上层"
                    findViewById<TextView>(R.id.tv_permission_name).text = "在其他应用的上层显示"
                    findViewById<TextView>(R.id.tv_4).text = "2.开启“显示在其他应用的上层”"
                } else if (PhoneBrandUtil.isVIVO()) {
                    findViewById<TextView>(R.id.tv_permission_title).text = "显示在其他应用的上层"
                    findViewById<TextView>(R.id.tv_permission_name).text = "允许显示在其他应用的上层"
                    findViewById<TextView>(R.id.tv_4).text = "2.开启“允许显示在其他应用的上层”"
                } else if (PhoneBrandUtil.isSamsung()) {
                    findViewById<TextView>(R.id.tv_permission_title).text = "显示在顶部"
                }
                // Ends onCreate here; the other branches simply fall out of the when.
                return
            }
            GuideTips.TIPS_FLAG_NOTIFICATION_LISTENER_SERVICE_PERMISSION -> {            //通知权限
                findViewById<ViewStub>(R.id.viewstub_notification_listener_service).inflate()
                var str = "该设置需要开启【通知使用权】，以避免设置失效，该权限不会被用于获取其他信息，请放心开启。"
                // Index 7 is the opening bracket and 13 the closing one, so 7 to 14 spans the
                // permission name.
                builder = SpanBuilder(str)
                    .color(this,7,14,R.color.main_color)
                findViewById<TextView>(R.id.tv_notification_title).text = builder.build()
                str = "找到【$appName】并开启。"
                // The bracket opens at 2 and the name runs from 3 to appName.length + 2, so for a
                // four-character name the range is 2 to 8, with the closing bracket at 7.
                builder = SpanBuilder(str).color(this,2,appName.length + 4,R.color.main_color)
                findViewById<TextView>(R.id.tv_notification_content).text = builder.build()
                // Only the settings-page title differs for these two brands; others keep the
                // layout default.
                if (PhoneBrandUtil.isSamsung()) {
                    findViewById<TextView>(R.id.tv_permission_title_notification).text = "通知访问"
                }else if (PhoneBrandUtil.isOPPO()) {
                    findViewById<TextView>(R.id.tv_permission_title_notification).text = "设备和应用通知"
                }
            }
            GuideTips.TIPS_FLAG_AUTO_LAUNCH_PERMISSION -> {            //自启动
                var str: String
                // Branches are tried in order, so a device matching an earlier brand check never
                // reaches the Harmony guide, and MI is checked only after Harmony.
                when {
                    PhoneBrandUtil.isOPPO() -> {
                        findViewById<ViewStub>(R.id.viewstub_auto_launch_oppo).inflate()
                        // 【耗电管理】 covers 4 to 9 after the "1、找到" prefix.
                        str = "1、找到【耗电管理】，点击进入"
                        builder = SpanBuilder(str)
                            .color(this,4,10,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_oppo).text = builder.build()

                        str = "2、【开启】允许应用自启动、允许应用关联启动、允许完全后台行为"
                        builder = SpanBuilder(str)
                            .color(this,2,6,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_oppo2).text = builder.build()
                    }
                    PhoneBrandUtil.isSamsung() -> {
                        findViewById<ViewStub>(R.id.viewstub_auto_launch_samsung).inflate()
                        str = "找到【自动运行应用程序】，点击进入，找到【$appName】并保证该按钮为【开启】状态。"
                        // 2 to 12 spans the bracketed setting name; the second range counts back
                        // from the end, where the bracketed on-state word sits from length - 7 to
                        // length - 4, so it holds whatever appName's length.
                        builder = SpanBuilder(str)
                            .color(this,2,12,R.color.main_color)
                            .color(this,str.length -7 ,str.length - 3,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_samsung).text = builder.build()
                    }
                    PhoneBrandUtil.isVIVO() -> {
                        // Two steps for vivo: the app's own switch, then the linked-launch page,
                        // each ending with the same tail-relative highlight.
                        findViewById<ViewStub>(R.id.viewstub_auto_launch_vivo).inflate()
                        str = "找到【$appName】并保证该按钮为【开启】状态。"
                        builder = SpanBuilder(str)
                            .color(this, str.length - 7 ,str.length - 3,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_vivo).text = builder.build()
                        str = "点击【关联启动】，找到【$appName】并保证该按钮为【开启】状态。"
                        builder = SpanBuilder(str)
                            .color(this,2,8,R.color.main_color)
                            .color(this,str.length - 7 ,str.length - 3,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_vivo2).text = builder.build()
                    }
                    PhoneOSUtil.isHarmonyOs() -> {
                        findViewById<ViewStub>(R.id.viewstub_auto_launch_harmony).inflate()
                        // Here the app's switch must end up in the off state, after which a dialog
                        // asks for three permissions to be enabled.
                        str = "点击【应用启动管理】"
                        builder = SpanBuilder(str)
                            .color(this,2, 10 ,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_harmony).text = builder.build()
                        str = "找到【$appName】并保证该按钮为【关闭】状态。"
                        builder = SpanBuilder(str)
                            .color(this, str.length - 7 ,str.length - 3,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title3_harmony).text = builder.build()

                        str = "点击关闭后会弹出弹窗，需【开启】以下三个权限后点击【确定】。"
                        // Both ranges start at an opening bracket, at indices 12 and 25, and each
                        // covers a two-character word plus its brackets.
                        builder = SpanBuilder(str)
                            .color(this,12,16,R.color.main_color)
                            .color(this,25,29,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title2_harmony).text = builder.build()
                    }
                    PhoneBrandUtil.isMI() -> {
                        // MI borrows the Samsung stub and its views, then overwrites that stub's
                        // page title with its own setting name.
                        findViewById<ViewStub>(R.id.viewstub_auto_launch_samsung).inflate()
                        str = "找到【$appName】并保证该按钮为【开启】状态。"
                        builder = SpanBuilder(str)
                            .color(this,2,appName.length + 4,R.color.main_color)
                            .color(this,str.length - 7 ,str.length - 3,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_samsung).text = builder.build()
                        findViewById<TextView>(R.id.tv_permission_title_auto_launch_samsung).text = "自启动管理"
                    }
                    else -> {
                        // Fallback for all other devices: after the app name, the bracketed
                        // auto-start word runs from appName.length + 7 to + 11, so a
                        // four-character name gives the range 11 to 16.
                        findViewById<ViewStub>(R.id.viewstub_auto_launch_other).inflate()
                        str = "找到【$appName】并开启【自启动】,如未找到该权限，可自行在【设置】页面打开该权限，或跳过"
                        builder = SpanBuilder(str)
                            .color(this,2,appName.length + 4 ,R.color.main_color)
                            .color(this,appName.length + 7 , appName.length + 12,R.color.main_color)
                        findViewById<TextView>(R.id.tv_auto_launch_title_other).text = builder.build()
                    }
                }
            }
            GuideTips.TIPS_FLAG_LOCK_SCREEN_SHOW_PERMISSION -> {            //锁屏显示弹出窗
                // Brands without a lock-screen guide close the activity at once.
                if (PhoneBrandUtil.isVIVO() || PhoneBrandUtil.isMI()) {
                    findViewById<ViewStub>(R.id.viewstub_lock_screen_show_vivo).inflate()
                    val builder = SpanBuilder("找到【锁屏显示】并开启。")
                        .color(this,2,8,R.color.main_color)
                    findViewById<TextView>(R.id.tv_lock_screen_show_title_vivo).text = builder.build()
                } else {
                    finish()
                }
            }
            GuideTips.TIPS_FLAG_BACKGROUND_POPUP_PERMISSION -> {            //后台弹出窗
                if (PhoneBrandUtil.isVIVO() || PhoneBrandUtil.isMI()) {
                    // Reuses the lock-screen stub, changing only its app-name row and instruction
                    // text.
                    findViewById<ViewStub>(R.id.viewstub_lock_screen_show_vivo).inflate()
                    findViewById<TextView>(R.id.tv_app_name_vivo).text = "后台弹出界面"
                    val builder = SpanBuilder("找到【后台弹出界面】并开启。")
                        .color(this,2,10,R.color.main_color)
                    findViewById<TextView>(R.id.tv_lock_screen_show_title_vivo).text = builder.build()
                } else if (PhoneBrandUtil.isHuawei() &&  PhoneOSUtil.isHarmonyOs()) {
                    findViewById<ViewStub>(R.id.viewstub_background_popup_harmony).inflate()
                    findViewById<TextView>(R.id.tv_app_version_harmony).text = "版本${Common.versionName}"
                    var str = "1、找到【权限】，点击进入"
                    // 4 to 8 spans the bracketed word after the numbered prefix; in the next
                    // string 4 to 10 and 18 to 22 span the setting name and the final choice.
                    var builder = SpanBuilder(str)
                        .color(this,4,8,R.color.main_color)
                    findViewById<TextView>(R.id.tv_auto_launch_title_oppo).text = builder.build()
                    str = "2、找到【后台弹窗】，点击进入，选择【允许】"
                    builder = SpanBuilder(str)
                        .color(this,4,10,R.color.main_color)
                        .color(this, 18,22,R.color.main_color)
                    findViewById<TextView>(R.id.tv_auto_launch_title_oppo2).text = builder.build()
                } else {
                    finish()
                }
            }
            GuideTips.TIPS_FLAG_IGNORING_BATTERY_OPTIMIZATIONS_PERMISSION -> {            // 忽略电池优化
                // Only MI has a battery-optimisation guide; 3 to 8 spans the bracketed value,
                // whose closing bracket is at index 7.
                if (PhoneBrandUtil.isMI()) {
                    findViewById<ViewStub>(R.id.viewstub_ignoring_battery_optimizations_mi).inflate()
                    val builder = SpanBuilder("设置为【无限制】")
                        .color(this,3,8,R.color.main_color)
                    findViewById<TextView>(R.id.tv_lock_screen_show_title_mi).text = builder.build()
                } else {
                    finish()
                }
            }
            GuideTips.TIPS_FLAG_ACCESSIBILITY_PERMISSION -> {            // 无障碍权限
                // Samsung, vivo and OPPO get an accessibility guide; any other brand inflates
                // nothing and does not finish, leaving only the base layout and tv_know.
                if (PhoneBrandUtil.isSamsung()) {
                    findViewById<ViewStub>(R.id.viewstub_accessibility_samsung).inflate()
                    var str = "一键开启权限需开启【无障碍权限】，开启后${appName}可帮助您自动开其视频铃声所需权限。该权限不会被用于其他用途，请放心开启"
                    // 9 to 16 spans the bracketed permission name; appName appears only after
                    // index 16, so these offsets do not depend on its length.
                    var builder = SpanBuilder(str)
                        .color(this,9,16,R.color.main_color)
                    findViewById<TextView>(R.id.tv_accessibility_des_samsung).text = builder.build()

                    str = "1、找到【已安装的应用程序（或已安装的服务）】，点击进入"
                    // The bracketed settings path opens at index 4 and closes at 22.
                    builder = SpanBuilder(str)
                        .color(this,4,23,R.color.main_color)
                    findViewById<TextView>(R.id.tv_accessibility_samsung).text = builder.build()

                    str = "2、找到【${appName}】并开启。"
                    // After the numbered prefix the bracket opens at 4, so 6 + appName.length ends
                    // one past the closing bracket.
                    builder = SpanBuilder(str)
                        .color(this,4, 6 + appName.length ,R.color.main_color)
                    findViewById<TextView>(R.id.tv_accessibility_samsung2).text = builder.build()
                } else if (PhoneBrandUtil.isVIVO() || PhoneBrandUtil.isOPPO()) {
                    findViewById<ViewStub>(R.id.viewstub_accessibility_vivo).inflate()
                    var str = "一键开启权限需开启【无障碍权限】，开启后${appName}可帮助您自动其视频铃声所需权限。该权限不会被用于其他用途，请放心开启"
                    var builder = SpanBuilder(str)
                        .color(this,9,16,R.color.main_color)
                    findViewById<TextView>(R.id.tv_accessibility_des_vivo).text = builder.build()

                    str = "1、找到【${appName}】，点击进入，并开启"
                    builder = SpanBuilder(str)
                        .color(this,4, 6 + appName.length ,R.color.main_color)
                    findViewById<TextView>(R.id.tv_accessibility_samsung).text = builder.build()
                }
            }
        }
    }
}
