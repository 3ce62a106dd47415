/*
 * Launches the second splash ad screen under the same ad and VIP checks as the first, and can load
 * that ad ahead of time. startPreloadSplashAd stores the loaded ad in the companion's
 * splashAdInfoWrapper, getPreloadAd hands it to the base splash activity, and onDestroy clears it.
 * A preload must finish before the screen opens to be used, and each loaded ad serves one screen.
 */
package com.teldavia.colorpaper.module.splash.view

import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.teldavia.colorpaper.module.splash.helper.SplashHelper
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import org.jetbrains.anko.startActivity

class SplashAdSecondActivity : BaseSplashAdActivity() {

    companion object {

        /**
         * Kept in the companion because it is filled before any instance exists; null means
         * nothing is loaded or the last screen was destroyed.
         */
        var splashAdInfoWrapper: HQAdInfoWrapper? = null

        fun startActivity(activity: BaseActivity, pagePath: String): Boolean {
            if (AdConfig.isLoadAD && AdConfig.splashAdSecond != null) {
                val isLoadSplash = if (AdConfig.splashAdSecond!!.vipShowAd == 1)
                    true
                else {
                    AdConfig.splashAdSecond!!.vipShowAd == 0 && !UserInfoCache.isVip()
                }
                if (isLoadSplash) {
                    activity.startActivity<SplashAdSecondActivity>("pagePath" to pagePath)
                    activity.overridePendingTransition(0, 0)
                    return true
                }
            }
            return false
        }

        fun startPreloadSplashAd(activity: BaseActivity) {
            val adData = AdConfig.splashAdSecond
            if (adData != null) {
                var isLoadAd = if (adData.vipShowAd == 1) {
                    true
                } else adData.vipShowAd == 0 && !UserInfoCache.isVip()
                // A held ad skips the load, so repeated calls do not reload; the ad switch must
                // also be on and adId non-empty.
                if (splashAdInfoWrapper == null && AdConfig.isLoadAD && adData.adSwitch == 1 && !adData.adId.isNullOrEmpty() && isLoadAd) {
                    activity.sendLog(LogModel("需要预加载开屏广告", "ad_splash_preload"))
                    val splashLoader = LibAdApi.createSplashAdLoader(activity)
                    val param = HQAdParam()
                    param.adSpaceId = adData.adSpaceId.toString()
                    param.id = adData.id
                    param.adId = adData.adId
                    param.platform = adData.adFromClass
                    // The cover ad's id goes along when one is configured, otherwise null.
                    param.splashCoverAdId = AdConfig.splashAdCover?.adId

                    splashLoader.loadAd(param, { adLog ->
                        adLog.convertToLogModel().let {
                            // Marks each log entry's action so preload records stand apart from
                            // other ad logs.
                            it.action += ",预加载=true"
                            activity.sendLog(it)
                        }
                    }, object : IHQAdShowCallback {
                        override fun loadSuccess(adInfoWrap: HQAdInfoWrapper) {
                            splashAdInfoWrapper = adInfoWrap
                        }

                        // On failure the holder stays null, so a later call may try again.
                        override fun fail() {

                        }
                    })
                }
            }
        }
    }

    override var pageName: String = SplashHelper.Node.SplashAd2.nodeName

    override fun getAdData(): AdData? {
        return AdConfig.splashAdSecond
    }

    override fun getPreloadAd(): HQAdInfoWrapper ?{
        return splashAdInfoWrapper
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing after super drops the used ad, so the next launch needs a fresh preload.
        splashAdInfoWrapper = null
    }

}
