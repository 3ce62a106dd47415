/*
 * Single entry point for the ad library. initSDK gets each platform's implementation from
 * AdPlatformFactory, initialises it, and records successes in successPlatformList. preload runs
 * only for platforms found in that list, so initSDK must succeed first. Two privacy flags are
 * stored in AdCache.mmkv. They are applied to an implementation right after it initialises, and
 * updatePrivacyConfig applies them to every implementation in AdPlatformFactory.adImplMap. The
 * create methods return new loader objects bound to the given Activity.
 */
package com.mivalio.libad.common

import android.app.Activity
import android.content.Context
import com.mivalio.libad.common.api.IHQAdInitCallback
import com.mivalio.libad.common.api.IHQBannerAdLoader
import com.mivalio.libad.common.api.IHQDrawAdLoader
import com.mivalio.libad.common.api.IHQFeedAdLoader
import com.mivalio.libad.common.api.IHQInterstitialAdLoader
import com.mivalio.libad.common.api.IHQRewardAdLoader
import com.mivalio.libad.common.api.IHQSplashAdLoader
import com.mivalio.libad.pri.AdPlatformFactory
import com.mivalio.libad.pri.constant.AdCache
import com.mivalio.libad.pri.loader.HQBannerAdLoader
import com.mivalio.libad.pri.loader.HQDrawAdLoader
import com.mivalio.libad.pri.loader.HQFeedAdLoader
import com.mivalio.libad.pri.loader.HQInterstitialAdLoader
import com.mivalio.libad.pri.loader.HQRewardAdLoader
import com.mivalio.libad.pri.loader.HQSplashAdLoader

/**
 * @Description 广告统一入口
 */
object LibAdApi {

  /**
   * Filled by initSDK's success callback and read by isInitSuccess. The contains checks keep
   * duplicates out.
   */
  internal val successPlatformList = mutableListOf<HQAdPlatform>()

  /** 开启广告DEBUG模式*/
  var IS_DEBUG = false

  var APP_NAME: String = ""

  var AD_APP_ID_CSJ: String = ""

  var AD_LOCAL_CONFIG_CSJ: String? = null

  var AD_LOCAL_CONFIG_CSJ_JSON: String? = null

  /**
   * Platforms are handled in list order, and an empty list does nothing. The callback gets true on
   * success, or false on failure or when no implementation is returned.
   */
  fun initSDK(context: Context, platformList: ArrayList<HQAdPlatform>, appChannel: String? = null, userId: String? = null,
              callback: ((HQAdPlatform, Boolean) -> Unit)? = null) {
    for (adPlatform in platformList) {
      val impl = AdPlatformFactory.getOrCreateAdImpl(context, adPlatform, false)
      if (impl != null) {
        impl.initSDK(context, appChannel, userId, object : IHQAdInitCallback {
          override fun success() {
            super.success()
            // A success for either csj or csj_jh marks both as initialised, so isInitSuccess and
            // preload then accept either one.
            if (adPlatform == HQAdPlatform.csj || adPlatform == HQAdPlatform.csj_jh) {
              if (!successPlatformList.contains(HQAdPlatform.csj)) {
                successPlatformList.add(HQAdPlatform.csj)
              }
              if (!successPlatformList.contains(HQAdPlatform.csj_jh)) {
                successPlatformList.add(HQAdPlatform.csj_jh)
              }
            }
            // The stored privacy flags, false when never set, are pushed to the new implementation
            // before the caller is told of success.
            val limitPersonalAds = AdCache.mmkv.decodeBool("KEY_AD_PRIVACY_CONFIG", false)
            val getCollectInfoEnable = AdCache.mmkv.decodeBool("KEY_AD_COLLECT_INFO_ENABLE", false)
            impl.updatePrivacyConfig(limitPersonalAds, getCollectInfoEnable)
            callback?.invoke(adPlatform, true)
          }

          override fun fail(code: Int, msg: String?) {
            super.fail(code, msg)
            callback?.invoke(adPlatform, false)
          }
        })
      } else {
        // A platform with no implementation counts as a failed init.
        callback?.invoke(adPlatform, false)
      }
    }
  }

  fun isInitSuccess(platform: HQAdPlatform): Boolean {
    return successPlatformList.contains(platform)
  }

  /**
   * A null argument leaves that stored flag unchanged. For example, updatePrivacyConfig(true)
   * saves only the limit flag, then both stored values go to every created implementation.
   */
  fun updatePrivacyConfig(isLimitPersonalAds: Boolean? = null, adCollectInfoEnable: Boolean? = null) {
    isLimitPersonalAds?.let { AdCache.mmkv.encode("KEY_AD_PRIVACY_CONFIG", it) }
    adCollectInfoEnable?.let { AdCache.mmkv.encode("KEY_AD_COLLECT_INFO_ENABLE", it) }
    val limitPersonalAds = AdCache.mmkv.decodeBool("KEY_AD_PRIVACY_CONFIG", false)
    val getCollectInfoEnable = AdCache.mmkv.decodeBool("KEY_AD_COLLECT_INFO_ENABLE", false)
    AdPlatformFactory.adImplMap.forEach {
      it.value.updatePrivacyConfig(limitPersonalAds, getCollectInfoEnable)
    }
  }

  fun preload(activity: Activity, platform: HQAdPlatform, splashAdList: ArrayList<String>? = null,
              rewardAdList: ArrayList<String>? = null, interstitialAdList: ArrayList<String>? = null, feedAdList: ArrayList<String>? = null) {
    // Does nothing if this platform has not initialised.
    if (isInitSuccess(platform)) {
      val impl = AdPlatformFactory.getOrCreateAdImpl(activity, platform, false)
      impl?.preload(activity, splashAdList, rewardAdList, interstitialAdList, feedAdList)
    }
  }

  /**
   * Reads the stored limit flag, which is false if never set.
   */
  fun limitPersonalAds(): Boolean {
    val personalAds = AdCache.mmkv.decodeBool("KEY_AD_PRIVACY_CONFIG", false)
    return personalAds
  }

  /**
   * Each create call builds a new loader and none is cached.
   */
  fun createFeedAdLoader(activity: Activity): IHQFeedAdLoader {
    return HQFeedAdLoader(activity)
  }

  fun createBannerAdLoader(activity: Activity): IHQBannerAdLoader {
    return HQBannerAdLoader(activity)
  }

  fun createSplashAdLoader(activity: Activity): IHQSplashAdLoader {
    return HQSplashAdLoader(activity)
  }

  fun createDrawAdLoader(activity: Activity): IHQDrawAdLoader {
    return HQDrawAdLoader(activity)
  }

  fun createInterstitialAdLoader(activity: Activity): IHQInterstitialAdLoader {
    return HQInterstitialAdLoader(activity)
  }

  fun createRewardAdLoader(activity: Activity): IHQRewardAdLoader {
    return HQRewardAdLoader(activity)
  }
}
