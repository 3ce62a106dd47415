/*
 * Loads one CSJ express draw ad for a list slot and hands it back through loadSuccess without
 * showing it; the caller displays it.
 */
package com.mivalio.libadimpl.platform.csj.draw

import android.app.Activity
import android.util.Size
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.api.IDrawAdUtil
import com.mivalio.libad.pri.constant.AdConstant.AD_NAME_DRAW
import com.mivalio.libadimpl.platform.csj.util.adLog
import com.mivalio.libadimpl.platform.csj.util.adSlot

/**
 * Draw信息流广告（模板渲染），加载成功后交给列表展示
 */
internal class CSJDrawJHAdUtil(val activity: Activity) : IDrawAdUtil {
  /**
   * Null until setAdSize runs; loadAd copies whatever value is current into each request.
   */
  private var adSize: Size? = null

  override fun setAdSize(width: Int, height: Int) {
    adSize = Size(width, height)
  }

  override fun loadAd(adId: String, id: String, adSpaceId: String, position: Int, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    // Builds a short-lived HQAdParam from the separate arguments so logging and slot building can
    // use the common path; platform is fixed to csj_jh.
    val adParam = HQAdParam().also {
      it.adId = adId
      it.id = id
      it.adSpaceId = adSpaceId
      it.platform = HQAdPlatform.csj_jh.code
      it.adSize = adSize
    }
    // position is written only into the request log, as position=N.
    loadCallback(adLog(AD_NAME_DRAW, "请求", AdLogType.AD_REQUEST, adParam, "position=$position"))
    TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(activity.adSlot(adParam), object : TTAdNative.NativeExpressAdListener {
      override fun onError(code: Int, message: String?) {
        loadCallback(adLog(AD_NAME_DRAW, "加载失败", AdLogType.AD_LOAD_FAIL, adParam, "$code,$message"))
        showCallback.fail(code, message)
      }

      override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Takes the first ad only; a null or empty list is logged and reported as failure -1
        // through onError.
        val ad = ads?.firstOrNull()
        if (ad == null) {
          onError(-1, "没有广告")
          return
        }
        loadCallback(adLog(AD_NAME_DRAW, "加载成功", AdLogType.AD_LOAD_SUCCESS, adParam))
        // The wrapper's platform is always csj_jh here, matching the code set above.
        showCallback.loadSuccess(HQAdInfoWrapper(HQAdPlatform.csj_jh, adParam, ad))
      }
    })
  }
}
