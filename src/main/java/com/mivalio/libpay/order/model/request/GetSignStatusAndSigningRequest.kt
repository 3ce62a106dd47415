package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class GetSignStatusAndSigningRequest : RequestData() {

    /**
     * Defaults to empty; the caller sets the code to query.
     */
    var programmeCode = ""

    override val methodType: MethodType
        get() = MethodType.GET

    override val path: String
        get() = "p/api/order/pay/getSignStatusAndSigning"
}
