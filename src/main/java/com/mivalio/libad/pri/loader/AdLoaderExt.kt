/*
 * Every loader resolves its platform implementation here; a miss is reported once through
 * showCallback.
 */
package com.mivalio.libad.pri.loader

import android.app.Activity
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.pri.AdPlatformFactory
import com.mivalio.libad.pri.api.IAdImpl
import com.mivalio.libad.pri.constant.AdConstant

/**
 * 取 platform（HQAdPlatform.code）对应的实现；没有时回调失败并返回 null
 */
internal fun Activity.adImpl(platform: Int, showCallback: IHQAdShowCallback): IAdImpl? {
  val impl = AdPlatformFactory.getOrCreateAdImpl(this, HQAdPlatform.fromCode(platform), false)
  if (impl == null) {
    // This -1 failure is the only callback in that case, because the callers' ?. chains stop at
    // the null.
    showCallback.fail(AdConstant.ERROR_NO_IMPL, "没有可用的广告平台")
  }
  return impl
}
