/*
 * Draw contract: call setAdSize before loadAd, because CSJDrawJHAdUtil copies the stored size into
 * each request.
 */
package com.mivalio.libad.pri.api

import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.log.AdLogModel

/**
 * 平台的Draw广告实现
 */
interface IDrawAdUtil {
  /** 广告尺寸（dp） */
  fun setAdSize(width: Int, height: Int)

  fun loadAd(adId: String, id: String, adSpaceId: String, position: Int, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)
}
