/*
 * Opens one shared MMKV store lazily, on the first access of mmkv.
 */
package com.mivalio.libad.pri.constant

import com.tencent.mmkv.MMKV

object AdCache {
  val mmkv: MMKV by lazy {
    MMKV.mmkvWithID("lib_ad_default")
  }
}
