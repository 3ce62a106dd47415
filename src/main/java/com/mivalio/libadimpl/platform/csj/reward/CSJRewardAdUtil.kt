/*
 * Requests a CSJ reward video and plays it as soon as it loads. SDK events become AdLogModels for
 * loadCallback and calls on showCallback. The reward report combines the SDK's validity flag with
 * whether the video was seen to the end.
 */
package com.mivalio.libadimpl.platform.csj.reward

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQRewardAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.constant.AdConstant.AD_NAME_REWARD
import com.mivalio.libadimpl.platform.csj.util.adLog
import com.mivalio.libadimpl.platform.csj.util.adSlot

/**
 * 激励视频：加载成功后直接播放；发奖结果在关闭前通过 rewardAdCompleted 回调
 */
internal class CSJRewardAdUtil(val activity: Activity) : IHQRewardAdLoader {

  override fun loadAdAndShow(adParam: HQAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    loadCallback(adLog(AD_NAME_REWARD, "请求", AdLogType.AD_REQUEST, adParam))
    TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(activity.adSlot(adParam), object : TTAdNative.RewardVideoAdListener {
      // Load failures are logged with code and message joined by a comma and forwarded unchanged
      // to fail.
      override fun onError(code: Int, message: String?) {
        loadCallback(adLog(AD_NAME_REWARD, "加载失败", AdLogType.AD_LOAD_FAIL, adParam, "$code,$message"))
        showCallback.fail(code, message)
      }

      override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        loadCallback(adLog(AD_NAME_REWARD, "加载成功", AdLogType.AD_LOAD_SUCCESS, adParam))
        // loadSuccess is sent before the listener is attached and before playback starts.
        showCallback.loadSuccess(HQAdInfoWrapper(HQAdPlatform.fromCode(adParam.platform), adParam, ad))
        // Flag created anew for each loaded ad; it becomes true only when onVideoComplete fires.
        var completed = false
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
          override fun onAdShow() {
            loadCallback(adLog(AD_NAME_REWARD, "展示", AdLogType.AD_SHOW, adParam))
            showCallback.showSuccess()
          }

          override fun onAdVideoBarClick() {
            loadCallback(adLog(AD_NAME_REWARD, "点击", AdLogType.AD_CLICK, adParam))
            showCallback.onAdClicked()
          }

          override fun onVideoComplete() {
            completed = true
          }

          override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            loadCallback(adLog(AD_NAME_REWARD, "奖励", AdLogType.AD_REWARD, adParam, "isRewardValid=$isRewardValid"))
            // Passes completed as it stands at this moment: if the reward arrives before
            // onVideoComplete, the call is rewardAdCompleted(isRewardValid, false).
            showCallback.rewardAdCompleted(isRewardValid, completed)
          }

          override fun onAdClose() {
            loadCallback(adLog(AD_NAME_REWARD, "关闭", AdLogType.AD_CLOSE, adParam))
            showCallback.closeAd()
          }
        })
        // Playback starts only after the listener is attached, so the show, reward and close
        // events reach the callbacks.
        ad.showRewardVideoAd(activity)
      }
    })
  }
}
