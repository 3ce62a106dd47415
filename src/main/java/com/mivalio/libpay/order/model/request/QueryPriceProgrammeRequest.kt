package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class QueryPriceProgrammeRequest : RequestData() {

    var programmeCode = ""

    override val methodType: MethodType
        get() = MethodType.GET

    /**
     * Under the order/pay path, unlike the list request under product.
     */
    override val path: String
        get() = "p/api/order/pay/getSignProductPrice"
}
