/*
 * Banner contract: one call loads an ad and renders it into adContainer, reporting each log event
 * through loadCallback.
 */
package com.mivalio.libad.common.api

import android.view.ViewGroup
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdParam

/**
 * Banner广告
 */
interface IHQBannerAdLoader {
  fun loadAdAndShow(adParam: HQAdParam, adContainer: ViewGroup, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)
}
