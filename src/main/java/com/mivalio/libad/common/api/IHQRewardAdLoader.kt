/*
 * Reward contract with a single entry point and no separate show step, so each call starts a new
 * request.
 */
package com.mivalio.libad.common.api

import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.model.HQAdParam

/**
 * 激励视频广告：加载后直接播放，结果通过 rewardAdCompleted 和 closeAd 回调
 */
interface IHQRewardAdLoader {
  fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback)
}
