/*
 * Shows the second ad splash page when the user returns to the app, and preloads that ad ahead of
 * time. startPreloadSplashAd stores a loaded ad in the shared splashAdInfoWrapper. The activity
 * hands that ad to BaseSplashAdActivity through getPreloadAd and clears it in onDestroy, which
 * lets the next preload run. startActivity and the preload use the same VIP rule.
 */
package com.teldavia.colorpaper.module.splash.view

import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.teldavia.colorpaper.module.splash.helper.BackInSplashHelper
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import org.jetbrains.anko.startActivity

class BackInSplashAdSecondActivity : BaseSplashAdActivity() {

    companion object {
        /**
         * Logs the ad config on every call, but returns true only when it actually launched the
         * page. vipShowAd 1 shows the ad to everyone and 0 only to non-VIP users; any other value,
         * for example 0 for a VIP user, returns false.
         */
        fun startActivity(activity: BaseActivity, pagePath: String): Boolean {
            activity.sendLog(
                LogModel(
                    "打开${BackInSplashHelper.Node.SplashAd2.nodeName}",
                    "openBackInSplash2Status",
                    arrayListOf(
                        "isLoadAD=${AdConfig.isLoadAD}",
                        "adSpaceId=${AdConfig.splashAdBackInSecond?.adSpaceId}",
                        "id=${AdConfig.splashAdBackInSecond?.id}",
                        "adId=${AdConfig.splashAdBackInSecond?.adId}"
                    )
                )
            )
            if (AdConfig.isLoadAD && AdConfig.splashAdBackInSecond != null && (AdConfig.splashAdBackInSecond!!.vipShowAd == 1 || (AdConfig.splashAdBackInSecond!!.vipShowAd == 0 && !UserInfoCache.isVip()))) {
                activity.startActivity<BackInSplashAdSecondActivity>("pagePath" to pagePath)
                // Passing zero for both animations switches to the ad page with no transition.
                activity.overridePendingTransition(0, 0)
                return true
            }

            return false
        }

        /**
         * Kept in the companion so the preload and later activity instances share one loaded ad;
         * null means nothing is waiting.
         */
        var splashAdInfoWrapper: HQAdInfoWrapper? = null

        fun startPreloadSplashAd(activity: BaseActivity) {
            AdConfig.splashAdBackInSecond?.run {
                //判断是否显示广告
                val isShowAd = vipShowAd == 1 || (vipShowAd == 0 && !UserInfoCache.isVip())
                // The null check stops a second load while an unused ad is held. Unlike
                // startActivity, this also requires adSwitch 1 and a non-empty adId.
                if (splashAdInfoWrapper == null && AdConfig.isLoadAD && adSwitch == 1 && !adId.isNullOrEmpty() && isShowAd) {
                    activity.sendLog(LogModel("需要预加载开屏广告", "ad_splash_preload"))
                    LibAdApi.createSplashAdLoader(activity).loadAd(
                        HQAdParam().also { adParam ->
                            adParam.adSpaceId = adSpaceId.toString()
                            adParam.id = id
                            adParam.adId = adId
                            adParam.platform = adFromClass
                            adParam.splashCoverAdId = AdConfig.splashAdCover?.adId
                        }, loadCallback = {
                            activity.sendLog(it.convertToLogModel().apply {
                                // Marks these load logs as coming from the preload.
                                action = "$action,预加载=true"
                            })
                        },
                        showCallback = object : IHQAdShowCallback {
                            override fun loadSuccess(adInfo: HQAdInfoWrapper) {
                                BackInSplashAdSecondActivity.splashAdInfoWrapper = adInfo
                            }

                            // On failure the wrapper stays null, so getPreloadAd returns null.
                            override fun fail() {
                            }

                        }
                    )
                }
            }
        }

    }

    override var pageName: String = BackInSplashHelper.Node.SplashAd2.nodeName

    override fun getAdData(): AdData? = AdConfig.splashAdBackInSecond

    override fun getPreloadAd(): HQAdInfoWrapper? = splashAdInfoWrapper

    override fun isBackIn(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the wrapper here lets the next startPreloadSplashAd call pass its null check.
        splashAdInfoWrapper = null
    }
}
