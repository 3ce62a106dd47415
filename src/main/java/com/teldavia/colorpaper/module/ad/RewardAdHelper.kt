/*
 * Plays a rewarded video ad for one ad slot and reports, once and through the callback, whether
 * the reward was earned. loadRewardAd first makes sure the SDK for the slot's platform is
 * initialised. showRewardAd then loads and shows the ad behind a loading indicator and turns the
 * SDK's callbacks into a single Boolean.
 */
package com.teldavia.colorpaper.module.ad

import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libcommon.base.BaseActivity

/**
 * 激励视频：加载后直接播放，关闭后回调是否获得奖励（加载或展示失败为 false）
 */
object RewardAdHelper {

    fun loadRewardAd(activity: BaseActivity, adData: AdData, callback: (Boolean) -> Unit) {
        val platform = adData.adPlatform()
        if (LibAdApi.isInitSuccess(platform)) {
            showRewardAd(activity, adData, callback)
        } else {
            // Only this slot's platform is initialised. If that fails, no ad is loaded and the
            // caller gets false at once, without any loading indicator.
            LibAdApi.initSDK(activity, arrayListOf(platform)) { _, success ->
                if (success) showRewardAd(activity, adData, callback) else callback(false)
            }
        }
    }

    private fun showRewardAd(activity: BaseActivity, adData: AdData, callback: (Boolean) -> Unit) {
        // rewarded is set by rewardAdCompleted but read only when the ad closes, so an ad closed
        // before completion reports false.
        var rewarded = false
        // finished guards against a second call: if fail arrives after closeAd, or the reverse,
        // the later one is ignored.
        var finished = false
        // Each path ends the ad once, so the caller is told exactly once.
        fun finish(result: Boolean) {
            if (finished) return
            finished = true
            activity.hideLoading()
            callback(result)
        }
        // The indicator stays visible from now until the ad shows or the flow ends.
        activity.showLoading()
        LibAdApi.createRewardAdLoader(activity).loadAdAndShow(
            HQAdParam().apply {
                adSpaceId = adData.adSpaceId.toString()
                id = adData.id
                adId = adData.adId
                platform = adData.adFromClass
            },
            { adLogModel -> activity.sendLog(adLogModel.convertToLogModel()) },
            object : IHQAdShowCallback {
                override fun showSuccess() {
                    activity.hideLoading()
                }

                override fun rewardAdCompleted(isRewarded: Boolean, verify: Boolean) {
                    rewarded = isRewarded
                }

                override fun closeAd() {
                    // Example: rewardAdCompleted(true, …) followed by closeAd gives
                    // callback(true), while fail before any close gives callback(false).
                    finish(rewarded)
                }

                override fun fail() {
                    finish(false)
                }
            }
        )
    }
}
