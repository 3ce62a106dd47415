/*
 * Decides whether to open the first splash ad screen and gives it its ad config and page name; the
 * base splash activity does the showing. startActivity returns false when nothing launched, so the
 * caller can carry on with its own flow.
 */
package com.teldavia.colorpaper.module.splash.view

import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.splash.helper.SplashHelper
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import org.jetbrains.anko.startActivity

class SplashAdFirstActivity : BaseSplashAdActivity() {

    companion object {
        fun startActivity(activity: BaseActivity, pagePath: String): Boolean {
            if (AdConfig.isLoadAD && AdConfig.splashAd != null) {
                // A vipShowAd of 1 shows the ad to everyone and 0 only to non-VIP users; any other
                // value blocks the launch.
                val isLoadSplash = if (AdConfig.splashAd!!.vipShowAd == 1)
                    true
                else {
                    AdConfig.splashAd!!.vipShowAd == 0 && !UserInfoCache.isVip()
                }
                if (isLoadSplash) {
                    activity.startActivity<SplashAdFirstActivity>("pagePath" to pagePath)
                    activity.overridePendingTransition(0, 0)
                    return true
                }
            }
            return false
        }
    }

    /**
     * Only ads from the csj platform hide the skip button; a null ad keeps it shown.
     */
    override fun isHideSkipButton(): Boolean {
        return getAdData()?.adPlatform() == HQAdPlatform.csj
    }

    override var pageName: String = SplashHelper.Node.SplashAd1.nodeName

    override fun getAdData(): AdData? {
        return AdConfig.splashAd
    }

}
