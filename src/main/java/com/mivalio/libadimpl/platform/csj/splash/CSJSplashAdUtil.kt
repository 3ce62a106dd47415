/*
 * Loads CSJ splash ads and shows them in a container. The wrapper handed to loadSuccess is ready
 * for showAd. showAd keeps the ad it shows in splashAd so that destroy can later detach that ad's
 * listener; HQSplashAdLoader calls destroy before replacing this utility.
 */
package com.mivalio.libadimpl.platform.csj.splash

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQSplashAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.constant.AdConstant.AD_NAME_SPLASH
import com.mivalio.libadimpl.platform.csj.util.adLog
import com.mivalio.libadimpl.platform.csj.util.adSlot

internal class CSJSplashAdUtil(val activity: Activity) : IHQSplashAdLoader {
  private var splashAd: CSJSplashAd? = null

  override fun loadAd(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    loadCallback(adLog(AD_NAME_SPLASH, "请求", AdLogType.AD_REQUEST, adParam))
    // The SDK load timeout is adParam.splashTimeOut, which is 5000 unless the caller changed it.
    TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(activity.adSlot(adParam), object : TTAdNative.CSJSplashAdListener {
      // Nothing is reported here; the success log and callback come from onSplashRenderSuccess.
      override fun onSplashLoadSuccess(ad: CSJSplashAd) {}

      override fun onSplashLoadFail(error: CSJAdError) {
        loadCallback(adLog(AD_NAME_SPLASH, "加载失败", AdLogType.AD_LOAD_FAIL, adParam, "${error.code},${error.msg}"))
        showCallback.fail(error.code, error.msg)
      }

      // 渲染成功才算加载成功，可以展示
      override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        loadCallback(adLog(AD_NAME_SPLASH, "加载成功", AdLogType.AD_LOAD_SUCCESS, adParam))
        showCallback.loadSuccess(HQAdInfoWrapper(HQAdPlatform.fromCode(adParam.platform), adParam, ad))
      }

      override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
        // Render failures are logged and reported exactly like load failures, using the SDK
        // error's code and message.
        onSplashLoadFail(error)
      }
    }, adParam.splashTimeOut)
  }

  override fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    loadAd(adParam, loadCallback, object : IHQAdShowCallback {
      override fun loadSuccess(ad: HQAdInfoWrapper) {
        showCallback.loadSuccess(ad)
        // With no container, the caller receives loadSuccess followed by fail(-1), and the loaded
        // ad is never shown.
        val container = adParam.adContainer
        if (container == null) {
          showCallback.fail(-1, "没有广告容器")
        } else {
          showAd(ad, container, loadCallback, showCallback)
        }
      }

      override fun fail(code: Int, msg: String?) {
        showCallback.fail(code, msg)
      }
    })
  }

  override fun showAd(adInfoWrapper: HQAdInfoWrapper, adContainer: ViewGroup, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    val adParam = adInfoWrapper.adParam
    // A wrapper that does not hold a CSJSplashAd, including one with a null ad, fails with -1 and
    // leaves splashAd unchanged.
    val ad = adInfoWrapper.ad as? CSJSplashAd
    if (ad == null) {
      showCallback.fail(-1, "广告不可用")
      return
    }
    // Stored so that destroy can later clear this ad's listener.
    splashAd = ad
    ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
      override fun onSplashAdShow(ad: CSJSplashAd) {
        loadCallback(adLog(AD_NAME_SPLASH, "展示", AdLogType.AD_SHOW, adParam))
        showCallback.showSuccess()
      }

      override fun onSplashAdClick(ad: CSJSplashAd) {
        loadCallback(adLog(AD_NAME_SPLASH, "点击", AdLogType.AD_CLICK, adParam))
        showCallback.onAdClicked()
      }

      override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
        loadCallback(adLog(AD_NAME_SPLASH, "关闭", AdLogType.AD_CLOSE, adParam, "closeType=$closeType"))
        showCallback.closeAd()
      }
    })
    // The skip button is hidden before the view is shown, and only when splashHideSkip is true.
    if (adParam.splashHideSkip) {
      ad.hideSkipButton()
    }
    // The container is emptied first so the splash view becomes its only child.
    adContainer.removeAllViews()
    ad.showSplashView(adContainer)
  }

  override fun destroy() {
    // Detaching the listener stops later show, click and close events from reaching the old
    // callbacks.
    splashAd?.setSplashAdListener(null)
    splashAd = null
  }
}
