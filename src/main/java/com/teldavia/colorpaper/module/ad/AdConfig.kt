/*
 * Holds the app-wide ad slot settings in a singleton. saveAd sorts each enabled AdData into a slot
 * field by its adSpaceId, and clearAd empties those slots. adControled decides whether ads are
 * held back, from isSafeMode and from an error counter and time stored in DefaultCache.mmkv. All
 * fields are plain mutable vars that any caller can read or overwrite, with no locking.
 */
package com.teldavia.colorpaper.module.ad

import com.google.gson.Gson
import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.constant.DefaultCache
import com.teldavia.colorpaper.module.ad.model.AdData
import com.mivalio.libcommon.utils.log.Logger

object AdConfig {

    var splashAd: AdData? = null    //开屏
    var splashAdSecond: AdData? = null
    var splashAdBackIn: AdData? = null  //应用内开屏

    var splashAdBackInSecond: AdData? = null

    var splashAdCover: AdData? = null   //开屏封面

    var freePetRewardAd: AdData? = null //免费领养挽留广告

    var taskWatchAdRewardAd: AdData? = null //观看广告奖励
    var taskSignRewardAd: AdData? = null

    var mainInterstitialAd: AdData? = null // 主页面插屏

    var changePageInterstitialAd: AdData? = null // 切页插屏

    var backInterstitialAd: AdData? = null // 返回主页面插屏

    var appVideoAd: AdData? = null //发布动态激励视频广告

    var isMember = false

    var wechatLogin = false

    var isLoadAD = true

    var isSafeMode = false

    /**
     * An item is kept only when it has at least one union info and adSwitch is 1. The slots are
     * not cleared first, so a slot missing from this list keeps its earlier value. A later item
     * with the same adSpaceId replaces an earlier one, and an unknown adSpaceId is ignored.
     */
    fun saveAd(adList: ArrayList<AdData>) {
        println("广告开关配置信息")
        println(Gson().toJson(adList));

        adList.forEach {
            val appAdUnionInfos = it.appAdUnionInfos
            // 目前仅使用第一个广告

            if (!appAdUnionInfos.isNullOrEmpty()) {
                if (appAdUnionInfos.size > 0) {
                    if(it.adSwitch == 1){
                        // Only the first union entry is used, and its adId and adFromClass are
                        // written onto the passed AdData itself.
                        it.adId = appAdUnionInfos.first()!!.adId
                        it.adFromClass = appAdUnionInfos.first()!!.adFromClass
                        when (it.adSpaceId) {
                            1 -> {
                                splashAd = it
                            }

                            2 -> {
                                splashAdSecond = it
                            }

                            3 -> {
                                splashAdBackIn = it
                            }

                            4 -> {
                                splashAdBackInSecond = it
                            }

                            5 -> {
                                splashAdCover = it
                            }

                            6 -> {
                                freePetRewardAd = it
                            }

                            7 -> {
                                taskWatchAdRewardAd = it
                            }

                            8 -> {
                                // Space 8 fills both interstitial slots, so list order matters: 8
                                // followed by 9 leaves main on the 9 item and change-page on the 8
                                // item.
                                mainInterstitialAd = it
                                changePageInterstitialAd = it
                            }

                            9 -> {
                                mainInterstitialAd = it
                            }

                            10 -> {
                                changePageInterstitialAd = it
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets every slot except appVideoAd, plus the member and login flags. isLoadAD and
     * isSafeMode are left as they are.
     */
    fun clearAd(){
        isMember = false
        wechatLogin = false
        splashAdSecond = null
        splashAd = null
        splashAdBackIn = null
        splashAdBackInSecond = null
        splashAdCover = null
        freePetRewardAd = null
        taskWatchAdRewardAd = null
        taskSignRewardAd = null
        mainInterstitialAd = null
        changePageInterstitialAd = null
        backInterstitialAd = null
    }

    /**
     * Returns true when ads should be held back. The timeout check runs first on every call, even
     * in safe mode, so its counter reset can happen here too.
     */
    fun adControled() : Boolean{
        val isTimeout = getAdTimeout20001()

        if (isSafeMode){Logger.e("AdConfig===: 黑名单用户")}
        if (isTimeout) Logger.e("AdConfig=====: 20001 发生次数已到")
        return isSafeMode || isTimeout
    }

    private fun getAdTimeout20001() : Boolean{
        val nowTime = System.currentTimeMillis()
        val logTime = DefaultCache.mmkv.decodeLong(DefaultCache.AD_ERROR_CODE_20001_TIME)
        val logTimes = DefaultCache.mmkv.decodeInt(DefaultCache.ERROR_CODE_20001_TIMES, 0)

        // The window length comes from adErrorCodeTime in hours, turned into milliseconds: 2 gives
        // 2 × 3,600,000 = 7,200,000.
        val timeNeed = AppConfigConst.adErrorCodeTime * 60 * 60 * 1000
        val timeBetween = nowTime - logTime

        // When the feature switch is 0, the method returns false without touching the stored
        // counter.
        if (AppConfigConst.requestAdErrorCodeEnAble == 0) {
            return false
        }

        // 时间未到 或 发生次数已到
        if (timeBetween < timeNeed) {
            // Inside the window, ads are held back once the count reaches the limit. With a 2-hour
            // window, a limit of 3 and 3 errors logged 1 hour ago, this returns true.
            return logTimes >= AppConfigConst.requestAdErrorCodeTimes
        } else {
            // Once the window has passed, the count goes back to 0 but the stored time stays the
            // same. Later calls therefore keep landing here until something records a new time.
            DefaultCache.mmkv.encode(DefaultCache.ERROR_CODE_20001_TIMES, 0)
            return false
        }
    }

}
