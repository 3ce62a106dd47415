/*
 * Schedules and gates configured popup dialogs for each page of a BaseActivity, and keeps all
 * per-activity state as tags on rootView. On each page change, checkDialogAbout drops the previous
 * page's dialogs and collects the configured beans whose trigger pages include the new path,
 * caching them per path and preloading their images. It then creates OmnipotentDialog instances
 * and launches delayed coroutine jobs on lifecycleScope. Each job ends in showDialog, which either
 * shows the dialog and decrements showCount or, through continueDialog, reschedules itself.
 * Dismiss listeners restart that cycle, so a timed dialog keeps returning until showCount reaches
 * 0 or the page changes.
 */
package com.teldavia.colorpaper.module.dialog

import androidx.lifecycle.lifecycleScope
import com.android.download.utils.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.AppConstant
import com.teldavia.colorpaper.module.ad.InterstitialAdHelper
import com.teldavia.colorpaper.module.dialog.model.OmnipotentDialogBean
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.helper.dialog.UpdateVersionPopupWindow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Logs at error level under the "dialog" tag.
 */
fun BaseActivity.dialogLog(msg: String) {
    Logger.e("dialog", msg)
}

/**
 * These accessors keep state as view tags keyed by resource ids, so each activity has its own copy
 * and it lives as long as rootView; the getters return null when the tag is absent or holds a
 * different type.
 */
fun BaseActivity.setCurrentPageDialogs(value: MutableList<OmnipotentDialog>?) {
    rootView.setTag(R.id.currentPageDialogs, value)
}
fun BaseActivity.getCurrentPageDialogs(): MutableList<OmnipotentDialog>? = rootView.getTag(R.id.currentPageDialogs) as? MutableList<OmnipotentDialog>

fun BaseActivity.setCurrentShowDialog(value: OmnipotentDialog?) {
    rootView.setTag(R.id.currentShowDialog, value)
}
fun BaseActivity.getCurrentShowDialog(): OmnipotentDialog? = rootView.getTag(R.id.currentShowDialog) as? OmnipotentDialog

fun BaseActivity.setOldTriggerPageName(value: String?) {
    rootView.setTag(R.id.oldTriggerPageName, value)
}
fun BaseActivity.getOldTriggerPageName(): String? = rootView.getTag(R.id.oldTriggerPageName) as? String

/**
 * Maps a full page path to the beans configured for it; checkDialogAbout fills it lazily and
 * reuses an entry when the same path is seen again.
 */
fun BaseActivity.setCurrentPageDialogsData(value: MutableMap<String, MutableList<OmnipotentDialogBean>>?) {
    rootView.setTag(R.id.currentPageDialogsData, value)
}
fun BaseActivity.getCurrentPageDialogsData(): MutableMap<String, MutableList<OmnipotentDialogBean>>? = rootView.getTag(R.id.currentPageDialogsData) as? MutableMap<String, MutableList<OmnipotentDialogBean>>


//页面切换时，处理弹窗信息
fun BaseActivity.checkDialogAbout(fullPagePath: String) {
    //判断是否是页面切换
    if (getOldTriggerPageName() != fullPagePath) {
        // Leaving a page with a recorded name cancels every pending show job and replaces dismiss
        // listeners with no-ops, so a dismissal cannot reschedule anything. Dropping the list
        // makes the next visit build fresh dialogs. On the first call the old name is null, so
        // nothing is torn down.
        if (!getOldTriggerPageName().isNullOrEmpty()) {
            getCurrentPageDialogs()?.forEach {
                it.jobDialogNextShow2Delay?.cancel()
                it.setOnDismissListener { }
            }
            setCurrentPageDialogs(null)
        }
    }
    // Recorded even when unchanged, so a repeated call for the same path takes the reschedule
    // branch below.
    setOldTriggerPageName(fullPagePath)

    var dialogBeanList: MutableList<OmnipotentDialogBean>? = null
    // Cached beans for this path win, and the config is scanned only when no entry exists. A path
    // that matches nothing never gets an entry, so it is scanned again on every call.
    if (getCurrentPageDialogsData() != null && getCurrentPageDialogsData()?.get(fullPagePath) != null) {
        dialogBeanList = getCurrentPageDialogsData()?.get(fullPagePath)
    } else if (fullPagePath.isNotEmpty()) {
        DialogConfig.dialogList?.let {
            if (it.isNotEmpty() == true) {
                for (dialogBean in it) {
                    dialogLog("name=${dialogBean.popName},showCount=${dialogBean.showCount},triggerPopPage=${dialogBean.triggerPopPage}")
                    if (dialogBean.showCount > 0) {
                        // triggerPopPage is a comma-separated list matched exactly, so "a,b"
                        // matches the path "b" but not "b/c"; a null value skips the bean.
                        val neededPage = dialogBean.triggerPopPage?.split(",") ?: continue
                        if (!neededPage.contains(fullPagePath)) continue
                        if (getCurrentPageDialogsData() == null) {
                            setCurrentPageDialogsData(mutableMapOf())
                        }
                        dialogBeanList = getCurrentPageDialogsData()?.get(fullPagePath)
                        //加载图片
                        if (dialogBean.popContainerVideoCover != null) {
                            // Preloads into the disk cache with the DATA strategy so the images
                            // are ready when the popup opens later.
                            Glide.with(this).load(dialogBean.popContainerVideoCover).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
                        }
                        if (dialogBean.popContainerImg != null) {
                            Glide.with(this).load(dialogBean.popContainerImg).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
                        }
                        if (dialogBean.drBtnImgUrl != null) {
                            Glide.with(this).load(dialogBean.drBtnImgUrl).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
                        }
                        if (dialogBean.tlBtnImgUrl != null) {
                            Glide.with(this).load(dialogBean.tlBtnImgUrl).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
                        }
                        if (dialogBean.btn3ImgUrl != null) {
                            Glide.with(this).load(dialogBean.btn3ImgUrl).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
                        }
                        // The list is put into the map on the first match, so later matches append
                        // to the same list object.
                        if (dialogBeanList == null) {
                            dialogBeanList = mutableListOf()
                            getCurrentPageDialogsData()?.set(fullPagePath, dialogBeanList!!)
                        }
                        dialogBeanList?.add(dialogBean)
                    }
                }
            }
        }
    }
    dialogLog("dialog size = ${dialogBeanList?.size}")
    // One timestamp is shared by all delay calculations in this call.
    val currentTime = System.currentTimeMillis()
    // An existing list means this page was already set up. If any dialog is on screen nothing is
    // rescheduled; otherwise each eligible timed dialog gets its show job and dismiss listener
    // rebuilt.
    if (getCurrentPageDialogs() != null) {
        for (it in getCurrentPageDialogs()!!) {
            //有弹窗显示时直接返回
            if (it.isShowing) {
                return
            }
        }
        //当然页面已触发的弹窗列表
        for (dialog in getCurrentPageDialogs()!!) {
            //弹窗可展示次数大于0并且（用户不是vip或者用户是vip弹窗配置设置要对vip展示此窗口）并且弹窗类型不是13并且（不是广告窗口）
            if (dialog.bean.showCount > 0
                && (!UserInfoCache.isVip() || dialog.bean.vipWhetherShow)
                && dialog.bean.popClass != 13
                && dialog.bean.adExposureDialogSpaceId == 0
                //都等于-1意味着该弹窗不跟视频播放时长或完成率掛钩
                && dialog.bean.videoDuration == -1
                && dialog.bean.videoCompletionRate == -1
                && dialog.bean.intervalVideoCount == -1
                && dialog.bean.intervalTime != -1
            ) {
                //延迟时间
                val showDelayTime: Int
                //首次触发显示时间
                if (dialog.bean.firstShowTime != -1) {
                    // Seconds since AppConstant.startMainActivityTime. Example: firstShowTime 30
                    // and std 10 give a 20 s delay, while std 45 gives intervalTime instead.
                    val std: Long = currentTime / 1000 - AppConstant.startMainActivityTime
                    showDelayTime =
                        if (std > dialog.bean.firstShowTime) {
                            dialog.bean.intervalTime
                        } else {
                            (dialog.bean.firstShowTime - std).toInt()
                        }
                } else {
                    showDelayTime = dialog.bean.intervalTime
                }
                // Cancelling first keeps at most one pending show job per dialog.
                dialog.jobDialogNextShow2Delay?.cancel()
                dialog.jobDialogNextShow2Delay =
                    lifecycleScope.launch {
                        delay(showDelayTime * 1000L)
                        showDialog(dialog, dialog.bean)
                    }
                //关闭回调
                dialog.setOnDismissListener {
                    // After a dismissal the dialog is tried again after intervalTime seconds, but
                    // only while showCount stays positive and the dialog is not already showing.
                    if (//都等于-1意味着该弹窗不跟视频播放时长或完成率掛钩
                        dialog.bean.videoDuration == -1
                        && dialog.bean.videoCompletionRate == -1
                        && dialog.bean.intervalVideoCount == -1
                        && dialog.bean.intervalTime != -1) {
                        dialog.jobDialogNextShow2Delay?.cancel()
                        dialog.jobDialogNextShow2Delay =
                            lifecycleScope.launch {
                                delay(dialog.bean.intervalTime * 1000L)
                                if (dialog.bean.showCount > 0
                                    && !dialog.isShowing
                                ) {
                                    showDialog(dialog, dialog.bean)
                                }
                            }
                    }
                }
            }
        }
    } else if (dialogBeanList != null) {
        //首次需要初始化当前页面可触发的弹窗
        for (dialogBean in dialogBeanList!!) {
            dialogLog("beforeShow:name=${dialogBean.popName},showCount=${dialogBean.showCount},triggerPopPage=${dialogBean.triggerPopPage}")
            // On the first visit, only these beans become dialogs: popType 2, popClass other than
            // 13, no ad space id and, for VIP users, vipWhetherShow set.
            if (dialogBean.showCount > 0
                && (!UserInfoCache.isVip() || dialogBean.vipWhetherShow)
                && dialogBean.popType == 2
                && dialogBean.popClass != 13
                && dialogBean.adExposureDialogSpaceId == 0
            ) {
                //No.1确定当前页有即将要展示的弹窗，需要先初始化做一些准备工作
                if (getCurrentPageDialogs() == null) {
                    setCurrentPageDialogs(mutableListOf())
                }

                // Video-linked dialogs are still added to the list, but this function gives them
                // no timer or dismiss listener.
                val dialog = OmnipotentDialog(this, dialogBean, fullPagePath)

                //No.2初始化工作一：添加弹窗
                getCurrentPageDialogs()?.add(dialog)

                //No.3初始化工作二：判断是否是视频相关，是：跳过，否：注册条件
                if (//都等于-1意味着该弹窗不跟视频播放时长或完成率掛钩
                    dialogBean.videoDuration == -1
                    && dialogBean.videoCompletionRate == -1
                    && dialogBean.intervalVideoCount == -1
                    && dialogBean.intervalTime != -1
                ) {
                    //延迟时间
                    val showDelayTime: Int
                    //首次触发显示时间
                    if (dialogBean.firstShowTime != -1) {
                        //std=second-time-difference, 冷启动时间到现在时间之差
                        val std: Long = currentTime / 1000 - AppConstant.startMainActivityTime
                        // Same first-show rule as the reschedule branch: wait out the rest of
                        // firstShowTime since start, otherwise a normal intervalTime.
                        showDelayTime =
                            if (std > dialogBean.firstShowTime) {
                                //已冷启动时间大于需要的首次延迟时间，延迟一个正常的时间
                                dialogBean.intervalTime
                            } else {
                                //冷启动时间还没到需要的延迟，进行延迟补充
                                (dialogBean.firstShowTime - std).toInt()
                            }
                    } else {
                        showDelayTime = dialogBean.intervalTime
                    }
                    dialogLog("canShow:name=${dialogBean.popName},showCount=${dialogBean.showCount},triggerPopPage=${dialogBean.triggerPopPage}")

                    dialog.jobDialogNextShow2Delay?.cancel()
                    dialog.jobDialogNextShow2Delay =
                        lifecycleScope.launch {
                            delay(showDelayTime * 1000L)
                            showDialog(dialog, dialogBean)
                        }
                    //关闭回调
                    dialog.setOnDismissListener {
                        if (//都等于-1意味着该弹窗不跟视频播放时长或完成率掛钩
                            dialogBean.videoDuration == -1
                            && dialogBean.videoCompletionRate == -1
                            && dialogBean.intervalVideoCount == -1
                            && dialogBean.intervalTime != -1) {
                            dialog.jobDialogNextShow2Delay?.cancel()
                            dialog.jobDialogNextShow2Delay =
                                lifecycleScope.launch {
                                    delay(dialogBean.intervalTime * 1000L)
                                    if (dialogBean.showCount > 0
                                        && !dialog.isShowing
                                    ) {
                                        showDialog(dialog, dialogBean)
                                    }
                                }
                        }
                    }
                }
            }
        }
    }
}

//=======================================

//显示弹窗判断展示还是继续需要看能否满足展示条件
fun BaseActivity.showDialog(dialog: OmnipotentDialog, dialogBean: OmnipotentDialogBean, whetherContinueDialog: Boolean = true): Boolean {
    // Returns true only when the dialog was actually shown. A VIP user with vipWhetherShow off
    // gets no retry: the pending job is cancelled and nothing here reschedules it.
    if (UserInfoCache.isVip() && !dialogBean.vipWhetherShow) {
        dialog.jobDialogNextShow2Delay?.cancel()
        return false
    }
    //1.当页面只有背景和自身无其他PopupWindow弹窗，当我没显示，还有其他弹窗唤起，我也不能显示
    if (getBackgroundAlpha() != 1f || BasePopupWindow.isShowing || InterstitialAdHelper.isShowing) {
        // A dimmed window (alpha other than 1f), another BasePopupWindow or an interstitial ad
        // blocks showing. With whetherContinueDialog the attempt is retried after intervalTime;
        // otherwise the call only reports false.
        if (whetherContinueDialog) {
            continueDialog(dialog, dialogBean)
        }
        return false
    }

    //2.当前activity不是onPause状态，更新提示框不显示，也算是满足展示条件
    if (isOnPause || UpdateVersionPopupWindow.isShow) {
        // Showing is also blocked while the activity is paused or the update-version popup is up.
        if (whetherContinueDialog) {
            continueDialog(dialog, dialogBean)
        }
        return false
    }

    //3.当前页面有其他弹窗显示或准备显示，需要继续等其关闭之后才能显示
    getCurrentPageDialogs()?.let {
        if (!it.isNullOrEmpty()) {
            for (d in it) {
                // Any page dialog outside popClass 13 that is showing or preparing to show blocks
                // this one, and the list includes the dialog itself.
                if (d.bean.popClass != 13
                    && (d.isShowing
                    || d.dialogPrepareShowing)) {
                    if (whetherContinueDialog) {
                        continueDialog(dialog, dialogBean)
                    }
                    return false
                }
            }
        }
    }

    //如果需要满足起始有效时间，那就必须满足appTotalUseTime > dialogBean.satisfiedValidDuration
    if (dialogBean.satisfiedValidDuration != 0
        && appTotalUseTime <= dialogBean.satisfiedValidDuration) {
        // A nonzero satisfiedValidDuration requires appTotalUseTime to exceed it before the dialog
        // may appear.
        if (whetherContinueDialog) {
            continueDialog(dialog, dialogBean)
        }
        return false
    }

    //主要逻辑之一：判断与上次关闭时间有多久
    //每次根据判断窗口通过判断逻辑去显示，如果与上次关闭时间相差在intervalTimeWithOtherDialog，那就需要到达对应的延迟时间之后再显示
    //LastShowDialogHashCode==0代表无弹窗显示过,第一次需要立马去显示
    //LastShowDialogHashCode==0代表未有窗口显示过，or与上次关闭时间相距超过intervalTimeWithOtherDialog，那就立马去触发显示
    if (LastShowDialogMessage.dialogHashCode != dialog.hashCode() && LastShowDialogMessage.dialogHashCode != 0) {
        // Spacing from another dialog applies only when a different dialog was shown last. Hash
        // code 0 means none has been shown yet, and the same dialog showing again skips the gap.
        // Times here are whole seconds.
        val currentTime = System.currentTimeMillis() / 1000
        if (currentTime - LastShowDialogMessage.dismissTime > dialogBean.intervalTimeWithOtherDialog) {
            //根据判断窗口通过判断逻辑去显示
            dialog.showPopupWindow()
            // The count drops only after showPopupWindow, so showCount tracks actual displays.
            dialogBean.showCount--
        } else {
            //1.添加延时
            //利用原有与上次关闭的差，然后无需等待在等的时长
            if (!whetherContinueDialog) return false
            // The retry waits for whichever is shorter, the rest of the gap or intervalTime.
            // Example: with a 60 s gap and a dismissal 20 s ago, residue is 40; an intervalTime of
            // 30 retries in 30 s, while 120 retries in 40 s.
            val residueTime = dialogBean.intervalTimeWithOtherDialog - (currentTime - LastShowDialogMessage.dismissTime)
            if (residueTime < dialogBean.intervalTime) {
                continueDialog(dialog, dialogBean, residueTime.toInt())
            } else {
                continueDialog(dialog, dialogBean)
            }
            return false
        }
    } else {
        //根据判断窗口通过判断逻辑去显示
        dialog.showPopupWindow()
        dialogBean.showCount--
    }
    return true
}

private fun BaseActivity.continueDialog(dialog: OmnipotentDialog, dialogBean: OmnipotentDialogBean, nextIntervalTime :Int = dialogBean.intervalTime){
    // An intervalTime of -1 disables retries, so no job is started.
    if (dialogBean.intervalTime != -1) {
        dialog.jobDialogNextShow2Delay?.cancel()
        dialog.jobDialogNextShow2Delay =
            lifecycleScope.launch {
                // The job calls showDialog with whetherContinueDialog left true, so a blocked
                // attempt schedules the next one. The loop ends when the dialog shows, showCount
                // hits 0, the job is cancelled or lifecycleScope ends with the activity.
                delay(nextIntervalTime * 1000L)
                if (dialogBean.showCount > 0
                    && !dialog.isShowing
                ) {
                    showDialog(dialog, dialogBean)
                }
            }
    }
}

/**
 * showDialog treats any value other than 1f as another overlay dimming the page.
 */
private fun BaseActivity.getBackgroundAlpha(): Float {
    return window.attributes.alpha
}
