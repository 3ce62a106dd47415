/*
 * Interstitial front end that keeps one platform utility per loader, so showAd runs on the same
 * utility that loaded the ad.
 */
package com.mivalio.libad.pri.loader

import android.app.Activity
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQInterstitialAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam

class HQInterstitialAdLoader(val activity: Activity) : IHQInterstitialAdLoader {
  private var adUtil: IHQInterstitialAdLoader? = null

  /**
   * Every load destroys the previous utility before fetching a new one, so only the latest load
   * stays live; when the implementation is missing, adUtil becomes null.
   */
  private fun adUtil(platform: Int, showCallback: IHQAdShowCallback): IHQInterstitialAdLoader? {
    adUtil?.destroy()
    adUtil = activity.adImpl(platform, showCallback)?.getInterstitialAdUtil(activity)
    return adUtil
  }

  override fun loadAd(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    adUtil(adParam.platform, showCallback)?.loadAd(adParam, loadCallback, showCallback)
  }

  /**
   * Reuses the last utility and creates one for the wrapper's platform only when none exists, for
   * example after destroy.
   */
  override fun showAd(adInfoWrapper: HQAdInfoWrapper, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    (adUtil ?: adUtil(adInfoWrapper.platform.code, showCallback))?.showAd(adInfoWrapper, loadCallback, showCallback)
  }

  override fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    adUtil(adParam.platform, showCallback)?.loadAdAndShow(adParam, loadCallback, showCallback)
  }

  override fun destroy() {
    adUtil?.destroy()
    adUtil = null
  }
}
