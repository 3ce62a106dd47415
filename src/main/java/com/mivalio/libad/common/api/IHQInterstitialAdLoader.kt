/*
 * Interstitial contract: either call loadAd and then showAd with the wrapper from loadSuccess, or
 * call loadAdAndShow in one step; destroy releases whatever the implementation holds.
 */
package com.mivalio.libad.common.api

import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam

/**
 * 插屏广告
 */
interface IHQInterstitialAdLoader {
  fun loadAd(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)

  fun showAd(adInfoWrapper: HQAdInfoWrapper, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)

  fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)

  fun destroy()
}
