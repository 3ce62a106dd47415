package com.teldavia.colorpaper.wxapi

import com.mivalio.libpay.third.wxpay.WXBaseEntryActivity

/**
 * 微信支付结果页：微信只把支付结果发给 <应用包名>.wxapi.WXPayEntryActivity
 */
class WXPayEntryActivity : WXBaseEntryActivity()
