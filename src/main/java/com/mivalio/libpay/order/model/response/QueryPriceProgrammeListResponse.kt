/*
 * One price plan entry. Unlike the other responses, it does not extend ResponseData, and type
 * defaults to 1.
 */
package com.mivalio.libpay.order.model.response

class QueryPriceProgrammeListResponse {

    /*** 类型 */
    var type = 1

    /*** 首次支付金额*/
    var nowPrice = 0.0

    /*** 活动原价*/
    var originalPrice = 0.0

    /*** 标题*/
    var name = ""

    /*** 每天价格 */
    var dailyAmountMoney = ""

    /*** 是否是自动续购产品 */
    var pricingSchemes  = ""

}
