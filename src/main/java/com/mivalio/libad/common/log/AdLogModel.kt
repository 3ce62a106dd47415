package com.mivalio.libad.common.log

/**
 * 广告日志，由应用转成统计日志发送
 */
class AdLogModel(
  var action: String? = "",
  var type: String? = "",
  var specialParams: String? = "",
  var params: List<String>? = null
)
