/*
 * Loads one CSJ express feed ad and returns it through loadSuccess for a list to show; this
 * utility attaches no show or click listeners.
 */
package com.mivalio.libadimpl.platform.csj.feed

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQFeedAdParam
import com.mivalio.libad.pri.api.IFeedAdUtil
import com.mivalio.libad.pri.constant.AdConstant.AD_NAME_FEED
import com.mivalio.libadimpl.platform.csj.util.adLog
import com.mivalio.libadimpl.platform.csj.util.adSlot

/**
 * 信息流广告（模板渲染），加载成功后交给列表展示
 */
internal class CSJFeedJHAdUtil(val activity: Activity) : IFeedAdUtil {

  override fun loadAd(adParam: HQFeedAdParam, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    // The list position is logged with the request as position=N, for example position=3 when
    // itemPosition is 3.
    loadCallback(adLog(AD_NAME_FEED, "请求", AdLogType.AD_REQUEST, adParam, "position=${adParam.itemPosition}"))
    TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(activity.adSlot(adParam), object : TTAdNative.NativeExpressAdListener {
      override fun onError(code: Int, message: String?) {
        loadCallback(adLog(AD_NAME_FEED, "加载失败", AdLogType.AD_LOAD_FAIL, adParam, "$code,$message"))
        showCallback.fail(code, message)
      }

      override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Ads beyond the first are dropped; a null or empty list becomes onError(-1), so it is
        // logged and reported the same way as an SDK failure.
        val ad = ads?.firstOrNull()
        if (ad == null) {
          onError(-1, "没有广告")
          return
        }
        loadCallback(adLog(AD_NAME_FEED, "加载成功", AdLogType.AD_LOAD_SUCCESS, adParam))
        // The wrapper's platform comes from adParam.platform, unlike the draw utility, which
        // always uses csj_jh.
        showCallback.loadSuccess(HQAdInfoWrapper(HQAdPlatform.fromCode(adParam.platform), adParam, ad))
      }
    })
  }
}
