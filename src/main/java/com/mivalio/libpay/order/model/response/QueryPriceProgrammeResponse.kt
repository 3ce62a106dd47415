/*
 * Price response in which the first, original and renewal prices are doubles defaulting to 0.0,
 * and the daily amount is a string.
 */
package com.mivalio.libpay.order.model.response

import com.mivalio.libcommon.net.model.ResponseData

class QueryPriceProgrammeResponse : ResponseData() {

    /*** 首次支付金额*/
    var firstPrice = 0.0

    /*** 活动原价*/
    var orignPrice = 0.0

    /*** 续购价格*/
    var signPrice = 0.0

    /*** 每天价格*/
    var dailyAmountMoney = ""
}
