/*
 * Lists the supported ad platforms, each with a numeric code and an implementation class name.
 */
package com.mivalio.libad.common

import com.mivalio.libad.pri.constant.AdConstant

/**
 * @Description 广告平台
 */
enum class HQAdPlatform(
  var code: Int,
  var impl: String
) {
  /** 穿山甲*/
  csj(1, AdConstant.CLASS_IMPL_CSJ),

  /** 穿山甲聚合*/
  csj_jh(2, AdConstant.CLASS_IMPL_CSJ_JH);

  companion object {
    /**
     * Unknown codes fall back to csj: fromCode(2) gives csj_jh, while fromCode(7) gives csj.
     */
    fun fromCode(code: Int): HQAdPlatform {
      return if (code == csj.code) {
        csj
      } else if (code == csj_jh.code) {
        csj_jh
      } else {
        csj
      }
    }
  }
}
