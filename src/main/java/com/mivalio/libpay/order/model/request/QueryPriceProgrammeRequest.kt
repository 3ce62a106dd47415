/*
 * Describes a GET request to the order-pay sign product price path, sending only a price scheme
 * code.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class QueryPriceProgrammeRequest : RequestData() {

    var programmeCode = ""

    override fun getMethodType(): MethodType
        = MethodType.GET

    override fun getPath(): String
        = "p/api/order/pay/getSignProductPrice"
}
