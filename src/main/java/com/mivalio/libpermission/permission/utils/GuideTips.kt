/*
 * Shows a floating numbered step bar that guides the user through a sequence of permission
 * settings, and launches GuidePermissionTipActivity with a tip flag. guideTipsCount is shared
 * state: it must be set above zero through setGuideTipsCount before showGuideTips, which draws one
 * dot per step. The overlay is tagged other_permission_guide, and dismissGuideTips removes it by
 * that same tag. The TIPS_ constants are the flags passed on to the tip activity.
 */
package com.mivalio.libpermission.permission.utils

import android.app.Activity
import android.os.Handler
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.mivalio.libpermission.R
import com.mivalio.libpermission.permission.GuidePermissionTipActivity

import org.jetbrains.anko.dip
import org.jetbrains.anko.setTextColorResource

object GuideTips {

    private var guideTipsCount = 0

    fun getGuideTipsCount(): Int {
        return guideTipsCount
    }

    fun setGuideTipsCount(guideTipsCount: Int) {
        this.guideTipsCount = guideTipsCount
    }

    fun showGuideTips(context: Activity, selectPosition: Int, tipsFlag: Int) {
        // The count check runs before the -1 check, so even a call that would show nothing throws
        // when the count is zero or negative.
        if (guideTipsCount <= 0) throw RuntimeException("GuideTips 数据长度小于等于 0 ")
        // -1 means no guide; IgnoringBatteryOptimizationsPermissionUtil.tipsFlag returns it on
        // non-MI devices.
        if (tipsFlag == -1) {
            return
        }
        EasyFloat.with(context.applicationContext)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setGravity(Gravity.CENTER_HORIZONTAL, 0, 50)
            .setAnimator(null)
            .hasEditText(false)
            .setDragEnable(true)
            .setFilter(GuidePermissionTipActivity::class.java)
            .setTag("other_permission_guide")
            .setLayout(R.layout.float_permission_guide) {
                val llContent = it.findViewById<LinearLayoutCompat>(R.id.ll_content)
                for (index in 0 until guideTipsCount) {
                    val tv = TextView(context)
                    tv.setTextColorResource(R.color.white)
                    tv.setBackgroundResource(R.drawable.selecter_dot)
                    tv.text = "${index + 1}"
                    tv.gravity = Gravity.CENTER
                    // Each dot is a 24dp square with a 10dp left gap, and the last dot also gets a
                    // 10dp right gap. With a count of 3 and selectPosition 1, dots 1, 2 and 3 are
                    // added and the second is selected, because selectPosition is zero-based.
                    val params = LinearLayoutCompat.LayoutParams(llContent.dip(24), llContent.dip(24))
                    if (index == guideTipsCount - 1) {
                        params.setMargins(llContent.dip(10), 0, llContent.dip(10), 0)
                    } else {
                        params.setMargins(llContent.dip(10), 0, 0, 0)
                    }
                    tv.layoutParams = params
                    if (index == selectPosition) {
                        tv.isSelected = true
                    }
                    llContent.addView(tv)
                }
                // The tip activity opens 100 ms after the overlay layout is built, and tapping
                // tv_tips opens it again.
                Handler().postDelayed({
                    startTipActivity(context, tipsFlag)
                }, 100)
                val tvTips = it.findViewById<TextView>(R.id.tv_tips)
                tvTips.setOnClickListener {
                    startTipActivity(context, tipsFlag)
                }
            }
            .show()
    }

    fun dismissGuideTips() {
        EasyFloat.dismiss("other_permission_guide")
    }

    internal fun startTipActivity(activity: Activity, tips: Int) {
        GuidePermissionTipActivity.startActivity(activity, tips)
    }

    internal fun startTipActivityDelayed(context: Activity, tips: Int, delayed: Long = 100) {
        Handler().postDelayed({
            startTipActivity(context, tips)
        }, delayed)
    }

    const val TIPS_FLAG_FLOW_WINDOW_PERMISSION = 1
    const val TIPS_FLAG_NOTIFICATION_LISTENER_SERVICE_PERMISSION = 2
    const val TIPS_FLAG_AUTO_LAUNCH_PERMISSION = 3
    const val TIPS_FLAG_LOCK_SCREEN_SHOW_PERMISSION = 4
    const val TIPS_FLAG_BACKGROUND_POPUP_PERMISSION = 5
    const val TIPS_FLAG_IGNORING_BATTERY_OPTIMIZATIONS_PERMISSION = 6
    const val TIPS_FLAG_ACCESSIBILITY_PERMISSION = 7
    const val TIPS_USAGE_ACCESS_SETTINGS = 8
}
