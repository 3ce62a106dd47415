/*
 * Ad lifecycle event kinds that every platform utility passes to adLog; text holds each kind's
 * string form.
 */
package com.mivalio.libad.common.log

enum class AdLogType(val text: String) {
  AD_EXPOSURE("adExposure"),
  AD_REQUEST("adRequest"),
  AD_LOAD_SUCCESS("adLoadSuccess"),
  AD_LOAD_FAIL("adLoadFail"),
  AD_SHOW("adShow"),
  AD_CLICK("adClick"),
  AD_CLOSE("adClose"),
  AD_REWARD("adReward"),
}
