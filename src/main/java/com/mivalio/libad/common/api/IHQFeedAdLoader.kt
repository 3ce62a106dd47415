/*
 * Feed contract: loadAd only loads; the ad reaches showCallback.loadSuccess, and the list displays
 * it.
 */
package com.mivalio.libad.common.api

import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQFeedAdParam

/**
 * 信息流广告，加载成功后通过 loadSuccess 交出广告
 */
interface IHQFeedAdLoader {
  fun loadAd(adParam: HQFeedAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)
}
