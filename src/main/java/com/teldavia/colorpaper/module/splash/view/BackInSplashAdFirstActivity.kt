/*
 * Splash ad screen shown on return from the background, built on BaseSplashAdActivity and using
 * the back-in ad slot from AdConfig. Its starter logs the ad state. It then launches the screen
 * without animation only when ads are enabled and the slot allows this user.
 */
package com.teldavia.colorpaper.module.splash.view

import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.splash.helper.BackInSplashHelper
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.constant.UserInfoCache

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 后台返回开屏广告
 */
class BackInSplashAdFirstActivity : BaseSplashAdActivity() {

    override var pageName: String = BackInSplashHelper.Node.SplashAd1.nodeName

    override fun getAdData(): AdData? {
        return AdConfig.splashAdBackIn
    }

    override fun isHideSkipButton(): Boolean {
        // The skip button is hidden only for ads on the csj platform.
        return getAdData()?.adPlatform() == HQAdPlatform.csj
    }

    override fun isBackIn(): Boolean {
        return true
    }

    companion object {
        fun startActivity(activity: BaseActivity, pagePath: String): Boolean{
            activity.sendLog(
                LogModel(
                    "打开" + BackInSplashHelper.Node.SplashAd1.nodeName, "openBackInSplash1Status",
                    arrayListOf(
                        "isLoadAD=" + AdConfig.isLoadAD,
                        "adSpaceId=" + AdConfig.splashAdBackIn?.adSpaceId,
                        "id=" + AdConfig.splashAdBackIn?.id,
                        "adId=" + AdConfig.splashAdBackIn?.adId
                    )
                )
            )
            // Returns false when ads are off or the slot is missing, so the caller knows nothing
            // was opened.
            if (AdConfig.isLoadAD) {
                // A vipShowAd of 1 shows the ad to everyone and 0 only to non-VIP users, while any
                // other value blocks it.
                AdConfig.splashAdBackIn?.takeIf { it.vipShowAd == 1 || (it.vipShowAd == 0 && !UserInfoCache.isVip()) }?.let {
                    AnkoInternals.internalStartActivity(activity, BackInSplashAdFirstActivity::class.java, arrayOf("pagePath" to pagePath))
                    activity.overridePendingTransition(0, 0)
                    return true
                }
            }
            return false
        }
    }

}
