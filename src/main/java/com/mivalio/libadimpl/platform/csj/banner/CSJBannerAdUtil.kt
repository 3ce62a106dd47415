/*
 * Loads one CSJ express banner, attaches interaction listeners and renders the ad into the
 * caller's container. Every SDK event becomes an AdLogModel for loadCallback plus a matching
 * showCallback call. A new TTAdNative is created for each request.
 */
package com.mivalio.libadimpl.platform.csj.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQBannerAdLoader
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.constant.AdConstant.AD_NAME_BANNER
import com.mivalio.libadimpl.platform.csj.util.adLog
import com.mivalio.libadimpl.platform.csj.util.adSlot

/**
 * Banner广告：加载后渲染到容器中
 */
internal class CSJBannerAdUtil(val activity: Activity) : IHQBannerAdLoader {

  override fun loadAdAndShow(adParam: HQAdParam, adContainer: ViewGroup, loadCallback: (AdLogModel) -> Unit, showCallback: IHQAdShowCallback) {
    loadCallback(adLog(AD_NAME_BANNER, "请求", AdLogType.AD_REQUEST, adParam))
    TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(activity.adSlot(adParam), object : TTAdNative.NativeExpressAdListener {
      override fun onError(code: Int, message: String?) {
        loadCallback(adLog(AD_NAME_BANNER, "加载失败", AdLogType.AD_LOAD_FAIL, adParam, "$code,$message"))
        showCallback.fail(code, message)
      }

      override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Only the first returned ad is used; a null or empty list goes through onError(-1), so it
        // is logged and reported like an SDK failure.
        val ad = ads?.firstOrNull()
        if (ad == null) {
          onError(-1, "没有广告")
          return
        }
        loadCallback(adLog(AD_NAME_BANNER, "加载成功", AdLogType.AD_LOAD_SUCCESS, adParam))
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
          override fun onAdClicked(view: View?, type: Int) {
            loadCallback(adLog(AD_NAME_BANNER, "点击", AdLogType.AD_CLICK, adParam))
            showCallback.onAdClicked()
          }

          override fun onAdShow(view: View?, type: Int) {
            loadCallback(adLog(AD_NAME_BANNER, "展示", AdLogType.AD_SHOW, adParam))
            showCallback.showSuccess()
          }

          // Render failures reuse onError, so they are logged as load failures with the SDK's code
          // and message.
          override fun onRenderFail(view: View?, msg: String?, code: Int) {
            onError(code, msg)
          }

          override fun onRenderSuccess(view: View, width: Float, height: Float) {
            // Clearing the container first keeps exactly one banner view in it when the same
            // container is used again.
            adContainer.removeAllViews()
            adContainer.addView(view)
          }
        })
        // loadSuccess fires before render, so the caller already holds the wrapper even if
        // rendering later fails and onError follows.
        showCallback.loadSuccess(HQAdInfoWrapper(HQAdPlatform.fromCode(adParam.platform), adParam, ad))
        // The view is attached only in onRenderSuccess, never here.
        ad.render()
      }
    })
  }
}
