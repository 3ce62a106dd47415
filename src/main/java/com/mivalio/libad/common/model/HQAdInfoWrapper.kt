package com.mivalio.libad.common.model

import com.mivalio.libad.common.HQAdPlatform

/**
 * 已加载的广告：平台、请求参数和平台SDK的广告对象
 */
class HQAdInfoWrapper(
  val platform: HQAdPlatform,
  val adParam: HQAdParam,
  val ad: Any?
)
