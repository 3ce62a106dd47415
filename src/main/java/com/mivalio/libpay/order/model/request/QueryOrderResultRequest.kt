/*
 * Describes a GET request for an order's status, sent with the order number and a payment method
 * that defaults to 1.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class QueryOrderResultRequest : RequestData() {

    var orderNo = ""

    var payment = 1

    override fun getMethodType(): MethodType
        = MethodType.GET

    override fun getPath(): String
        = "p/api/order/pay/queryOrderStatus"
}
