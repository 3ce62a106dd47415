/*
 * Process-wide cache, guarded by a lock, holding one IAdImpl per platform, each built by
 * reflection from the platform's impl class name.
 */
package com.mivalio.libad.pri

import android.content.Context
import android.util.Log
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.pri.api.IAdImpl

/**
 * 按平台创建并缓存广告实现
 */
internal object AdPlatformFactory {
  val adImplMap = HashMap<HQAdPlatform, IAdImpl>()

  /**
   * @param reCreate true 时丢弃已缓存的实现重新创建
   * @return 实现类不存在时为 null
   */
  @Synchronized
  fun getOrCreateAdImpl(context: Context, platform: HQAdPlatform, reCreate: Boolean): IAdImpl? {
    // With reCreate true the cache is bypassed, and a failed rebuild returns null while leaving
    // the older entry in place.
    if (!reCreate) {
      adImplMap[platform]?.let { return it }
    }
    return try {
      val impl = Class.forName(platform.impl).getDeclaredConstructor().newInstance() as IAdImpl
      adImplMap[platform] = impl
      impl
    } catch (e: Exception) {
      Log.e("AdPlatformFactory", "no ad impl for $platform: $e")
      null
    }
  }
}
