/*
 * Feed front end: each call resolves the implementation from adParam.platform and asks a new
 * platform feed utility to load; the loaded ad comes back through showCallback.loadSuccess.
 */
package com.mivalio.libad.pri.loader

import android.app.Activity
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQFeedAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQFeedAdParam

class HQFeedAdLoader(val activity: Activity) : IHQFeedAdLoader {
  override fun loadAd(adParam: HQFeedAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    activity.adImpl(adParam.platform, showCallback)?.getFeedAdUtil(activity)
      ?.loadAd(adParam, loadCallback, showCallback)
  }
}
