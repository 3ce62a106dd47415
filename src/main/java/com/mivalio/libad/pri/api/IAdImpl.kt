/*
 * One ad platform's entry point: SDK setup, privacy switches and preloading, plus factories that
 * hand out a per-activity utility for each ad type. The loaders in pri.loader obtain it through
 * Activity.adImpl and forward their calls to these utilities.
 */
package com.mivalio.libad.pri.api

import android.app.Activity
import android.content.Context
import com.mivalio.libad.common.api.IHQAdInitCallback
import com.mivalio.libad.common.api.IHQBannerAdLoader
import com.mivalio.libad.common.api.IHQInterstitialAdLoader
import com.mivalio.libad.common.api.IHQRewardAdLoader
import com.mivalio.libad.common.api.IHQSplashAdLoader

/**
 * 广告平台实现（libadimpl），由 AdPlatformFactory 按 HQAdPlatform.impl 反射创建
 */
interface IAdImpl {
  fun initSDK(context: Context, appChannel: String?, userId: String?, callback: IHQAdInitCallback)

  fun updatePrivacyConfig(isLimitPersonalAds: Boolean, adCollectInfoEnable: Boolean)

  fun preload(activity: Activity, splashAdList: ArrayList<String>?, rewardAdList: ArrayList<String>?,
              interstitialAdList: ArrayList<String>?, feedAdList: ArrayList<String>?)

  fun getSplashAdUtil(activity: Activity): IHQSplashAdLoader

  fun getInterstitialAdUtil(activity: Activity): IHQInterstitialAdLoader

  fun getBannerAdUtil(activity: Activity): IHQBannerAdLoader

  fun getRewardAdUtil(activity: Activity): IHQRewardAdLoader

  /**
   * Feed and draw return the pri.api types rather than the common loader interfaces; draw has its
   * own loadAd signature.
   */
  fun getFeedAdUtil(activity: Activity): IFeedAdUtil

  fun getDrawAdUtil(activity: Activity): IDrawAdUtil
}
