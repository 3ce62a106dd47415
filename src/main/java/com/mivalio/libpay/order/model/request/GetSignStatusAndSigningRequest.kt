/*
 * Describes a GET request under the order-pay path that sends only a price scheme code to get
 * signing status and signing.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class GetSignStatusAndSigningRequest : RequestData() {

    var programmeCode = ""

    override fun getMethodType(): MethodType
        = MethodType.GET

    override fun getPath(): String
        = "p/api/order/pay/getSignStatusAndSigning"
}
