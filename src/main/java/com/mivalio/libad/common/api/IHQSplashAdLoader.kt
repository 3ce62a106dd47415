/*
 * Splash contract with two paths: loadAd followed by showAd into a container the caller chooses,
 * or loadAdAndShow using adParam.adContainer.
 */
package com.mivalio.libad.common.api

import android.view.ViewGroup
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam

/**
 * 开屏广告
 */
interface IHQSplashAdLoader {
  /** 只加载，成功后通过 loadSuccess 交出广告，由 showAd 展示 */
  fun loadAd(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)

  /** 加载成功后直接展示在 adParam.adContainer 中 */
  fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)

  /**
   * Displays an ad that loadSuccess delivered earlier; the wrapper's ad must be the object the
   * same platform produced.
   */
  fun showAd(adInfoWrapper: HQAdInfoWrapper, adContainer: ViewGroup, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)

  fun destroy()
}
