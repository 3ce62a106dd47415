/*
 * Loads and shows CSJ full-screen video ads as interstitials. loadAd only fetches the ad and hands
 * the SDK object back inside an HQAdInfoWrapper. showAd takes such a wrapper, attaches the
 * interaction listener and plays the ad on this activity, and loadAdAndShow chains the two. The
 * class holds no state, so any instance can show a wrapper that another instance loaded.
 */
package com.mivalio.libadimpl.platform.csj.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQInterstitialAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.constant.AdConstant.AD_NAME_INTERSTITIAL
import com.mivalio.libadimpl.platform.csj.util.adLog
import com.mivalio.libadimpl.platform.csj.util.adSlot

/**
 * 插屏广告（聚合下的全屏视频插屏）
 */
internal class CSJInterstitialAdUtil(val activity: Activity) : IHQInterstitialAdLoader {

  override fun loadAd(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    loadCallback(adLog(AD_NAME_INTERSTITIAL, "请求", AdLogType.AD_REQUEST, adParam))
    TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(activity.adSlot(adParam), object : TTAdNative.FullScreenVideoAdListener {
      // Load failures are logged with code and message joined by a comma and forwarded unchanged
      // to fail.
      override fun onError(code: Int, message: String?) {
        loadCallback(adLog(AD_NAME_INTERSTITIAL, "加载失败", AdLogType.AD_LOAD_FAIL, adParam, "$code,$message"))
        showCallback.fail(code, message)
      }

      override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        loadCallback(adLog(AD_NAME_INTERSTITIAL, "加载成功", AdLogType.AD_LOAD_SUCCESS, adParam))
        showCallback.loadSuccess(HQAdInfoWrapper(HQAdPlatform.fromCode(adParam.platform), adParam, ad))
      }
    })
  }

  override fun showAd(adInfoWrapper: HQAdInfoWrapper, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    val adParam = adInfoWrapper.adParam
    // A wrapper from another ad type, or one with a null ad, fails with -1 instead of throwing a
    // cast error.
    val ad = adInfoWrapper.ad as? TTFullScreenVideoAd
    if (ad == null) {
      showCallback.fail(-1, "广告不可用")
      return
    }
    // The listener is attached before showFullScreenVideoAd so the show, click and close events
    // reach loadCallback and showCallback.
    ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
      override fun onAdShow() {
        loadCallback(adLog(AD_NAME_INTERSTITIAL, "展示", AdLogType.AD_SHOW, adParam))
        showCallback.showSuccess()
      }

      override fun onAdVideoBarClick() {
        loadCallback(adLog(AD_NAME_INTERSTITIAL, "点击", AdLogType.AD_CLICK, adParam))
        showCallback.onAdClicked()
      }

      override fun onAdClose() {
        loadCallback(adLog(AD_NAME_INTERSTITIAL, "关闭", AdLogType.AD_CLOSE, adParam))
        showCallback.closeAd()
      }
    })
    ad.showFullScreenVideoAd(activity)
  }

  override fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    // The inner callback intercepts load results: it forwards loadSuccess and then starts showAd,
    // and forwards fail as is. Show-time events bypass it because showAd receives the original
    // showCallback.
    loadAd(adParam, loadCallback, object : IHQAdShowCallback {
      override fun loadSuccess(ad: HQAdInfoWrapper) {
        showCallback.loadSuccess(ad)
        // The same loadCallback keeps receiving log events while the ad is showing.
        showAd(ad, loadCallback, showCallback)
      }

      override fun fail(code: Int, msg: String?) {
        showCallback.fail(code, msg)
      }
    })
  }

  override fun destroy() {}
}
