/*
 * Shared constants: implementation class names, the ad-type names passed as adLog's first
 * argument, and the error code for a missing implementation.
 */
package com.mivalio.libad.pri.constant

object AdConstant {
  /** 各平台实现类，由 AdPlatformFactory 反射创建 */
  const val CLASS_IMPL_CSJ = "com.mivalio.libadimpl.platform.csj.CSJAdImpl"
  /**
   * Must match the implementation's fully qualified class name exactly, or reflective creation
   * fails.
   */
  const val CLASS_IMPL_CSJ_JH = "com.mivalio.libadimpl.platform.csj.CSJJHAdImpl"

  const val AD_NAME_SPLASH = "开屏广告"
  const val AD_NAME_FEED = "信息流广告"
  const val AD_NAME_INTERSTITIAL = "插屏广告"
  const val AD_NAME_BANNER = "Banner广告"
  const val AD_NAME_DRAW = "Draw广告"
  const val AD_NAME_REWARD = "激励视频广告"

  /** 没有可用的平台实现 */
  const val ERROR_NO_IMPL = -1
}
