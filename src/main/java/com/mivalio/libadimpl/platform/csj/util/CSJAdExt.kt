/*
 * Builds ad SDK request slots and log records from one HQAdParam: adSlot turns the code id and
 * optional size into an AdSlot, and adLog joins the ad name with an action and attaches the id
 * parameters.
 */
package com.mivalio.libadimpl.platform.csj.util

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.mivalio.libad.common.log.AdLogModel
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.util.ext.dp

/**
 * 广告位请求参数：代码位 adId，尺寸 adSize（dp）
 */
internal fun Context.adSlot(adParam: HQAdParam): AdSlot {
  val builder = AdSlot.Builder().setCodeId(adParam.adId)
  // With a null adSize the builder gets no accepted image size.
  adParam.adSize?.let { builder.setImageAcceptedSize(dp(it.width), dp(it.height)) }
  return builder.build()
}

/**
 * 广告日志，例如 "开屏广告加载失败"
 */
internal fun adLog(adName: String, action: String, type: AdLogType, adParam: HQAdParam, msg: String? = null): AdLogModel {
  val params = LogUtil.getLogParams(adParam.adId, adParam.adSpaceId, adParam.id)
  // The message goes after the id parameters returned by LogUtil.
  msg?.let { params.add("msg=$it") }
  return AdLogModel(adName + action, type.text, adParam.id, params)
}
