/*
 * Splash front end that keeps the platform utility across calls, so showAd after loadAd uses the
 * same utility and destroy can release the ad it showed.
 */
package com.mivalio.libad.pri.loader

import android.app.Activity
import android.view.ViewGroup
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQSplashAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam

class HQSplashAdLoader(val activity: Activity) : IHQSplashAdLoader {
  private var adUtil: IHQSplashAdLoader? = null

  /**
   * A new load first destroys the previous utility, which detaches the listener of any splash ad
   * it showed; when the implementation is missing, adUtil is left null.
   */
  private fun adUtil(platform: Int, showCallback: IHQAdShowCallback): IHQSplashAdLoader? {
    adUtil?.destroy()
    adUtil = activity.adImpl(platform, showCallback)?.getSplashAdUtil(activity)
    return adUtil
  }

  override fun loadAd(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    adUtil(adParam.platform, showCallback)?.loadAd(adParam, loadCallback, showCallback)
  }

  override fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    adUtil(adParam.platform, showCallback)?.loadAdAndShow(adParam, loadCallback, showCallback)
  }

  override fun showAd(adInfoWrapper: HQAdInfoWrapper, adContainer: ViewGroup, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    (adUtil ?: adUtil(adInfoWrapper.platform.code, showCallback))?.showAd(adInfoWrapper, adContainer, loadCallback, showCallback)
  }

  /**
   * Call this when the screen goes away; the next loadAd or showAd then creates a new utility.
   */
  override fun destroy() {
    adUtil?.destroy()
    adUtil = null
  }
}
