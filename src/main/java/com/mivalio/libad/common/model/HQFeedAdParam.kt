/*
 * Feed request; CSJFeedJHAdUtil logs itemPosition as position=N with the request.
 */
package com.mivalio.libad.common.model

/**
 * 信息流广告请求参数，多了所在列表的位置
 */
class HQFeedAdParam : HQAdParam() {
  var itemPosition = 0
}
