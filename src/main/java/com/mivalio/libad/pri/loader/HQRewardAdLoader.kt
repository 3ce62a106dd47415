/*
 * Reward front end: resolves the implementation from adParam.platform and delegates to a new
 * platform reward utility, which loads the ad, plays it and reports rewards in one call.
 */
package com.mivalio.libad.pri.loader

import android.app.Activity
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQRewardAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdParam

class HQRewardAdLoader(val activity: Activity) : IHQRewardAdLoader {
  override fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    activity.adImpl(adParam.platform, showCallback)?.getRewardAdUtil(activity)
      ?.loadAdAndShow(adParam, loadCallback, showCallback)
  }
}
