/*
 * Callback for SDK initialization whose methods default to doing nothing, so implementers override
 * only the result they care about.
 */
package com.mivalio.libad.common.api

/**
 * 广告SDK初始化回调
 */
interface IHQAdInitCallback {
  fun success() {}

  fun fail(code: Int, msg: String?) {}
}
