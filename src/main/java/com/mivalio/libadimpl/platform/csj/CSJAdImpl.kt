/*
 * CSJ platform implementation. SDK setup, privacy and preloading delegate to CSJAdSdkConfig, and
 * each getter builds a new utility bound to the given activity, so the caller decides how long to
 * keep it. Kotlin's internal modifier still compiles to a public class with a no-argument
 * constructor, which lets AdPlatformFactory instantiate this class from its name. The open
 * modifier allows a subclass to reuse these bindings.
 */
package com.mivalio.libadimpl.platform.csj

import android.app.Activity
import android.content.Context
import com.mivalio.libad.common.api.IHQAdInitCallback
import com.mivalio.libad.common.api.IHQBannerAdLoader
import com.mivalio.libad.common.api.IHQInterstitialAdLoader
import com.mivalio.libad.common.api.IHQRewardAdLoader
import com.mivalio.libad.common.api.IHQSplashAdLoader
import com.mivalio.libad.pri.api.IAdImpl
import com.mivalio.libad.pri.api.IDrawAdUtil
import com.mivalio.libad.pri.api.IFeedAdUtil
import com.mivalio.libadimpl.platform.csj.banner.CSJBannerAdUtil
import com.mivalio.libadimpl.platform.csj.draw.CSJDrawJHAdUtil
import com.mivalio.libadimpl.platform.csj.feed.CSJFeedJHAdUtil
import com.mivalio.libadimpl.platform.csj.interstitial.CSJInterstitialAdUtil
import com.mivalio.libadimpl.platform.csj.reward.CSJRewardAdUtil
import com.mivalio.libadimpl.platform.csj.splash.CSJSplashAdUtil

/**
 * 穿山甲广告实现（HQAdPlatform.csj），由 AdPlatformFactory 反射创建
 */
internal open class CSJAdImpl : IAdImpl {
  override fun initSDK(context: Context, appChannel: String?, userId: String?, callback: IHQAdInitCallback) {
    CSJAdSdkConfig.initSDK(context, appChannel, userId, callback)
  }

  override fun updatePrivacyConfig(isLimitPersonalAds: Boolean, adCollectInfoEnable: Boolean) {
    CSJAdSdkConfig.updatePrivacyConfig(isLimitPersonalAds, adCollectInfoEnable)
  }

  override fun preload(activity: Activity, splashAdList: ArrayList<String>?, rewardAdList: ArrayList<String>?,
                       interstitialAdList: ArrayList<String>?, feedAdList: ArrayList<String>?) {
    CSJAdSdkConfig.preload(activity, splashAdList, rewardAdList, interstitialAdList, feedAdList)
  }

  /**
   * Returns a new instance on every call; HQSplashAdLoader and HQInterstitialAdLoader keep theirs,
   * while the other loaders drop theirs after one call.
   */
  override fun getSplashAdUtil(activity: Activity): IHQSplashAdLoader = CSJSplashAdUtil(activity)

  override fun getInterstitialAdUtil(activity: Activity): IHQInterstitialAdLoader = CSJInterstitialAdUtil(activity)

  override fun getBannerAdUtil(activity: Activity): IHQBannerAdLoader = CSJBannerAdUtil(activity)

  override fun getRewardAdUtil(activity: Activity): IHQRewardAdLoader = CSJRewardAdUtil(activity)

  /**
   * Feed and draw use the JH utilities, whose results carry different platform values: feed
   * reports adParam.platform, while draw always reports csj_jh.
   */
  override fun getFeedAdUtil(activity: Activity): IFeedAdUtil = CSJFeedJHAdUtil(activity)

  override fun getDrawAdUtil(activity: Activity): IDrawAdUtil = CSJDrawJHAdUtil(activity)
}
