/*
 * Banner front end: resolves the implementation from adParam.platform and hands the whole call to
 * a new platform banner utility each time.
 */
package com.mivalio.libad.pri.loader

import android.app.Activity
import android.view.ViewGroup
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQBannerAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdParam

class HQBannerAdLoader(val activity: Activity) : IHQBannerAdLoader {
  override fun loadAdAndShow(adParam: HQAdParam, adContainer: ViewGroup, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    // A missing implementation has already triggered fail inside adImpl, so nothing else runs.
    activity.adImpl(adParam.platform, showCallback)?.getBannerAdUtil(activity)
      ?.loadAdAndShow(adParam, adContainer, loadCallback, showCallback)
  }
}
