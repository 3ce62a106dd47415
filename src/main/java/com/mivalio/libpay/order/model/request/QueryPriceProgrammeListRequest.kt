/*
 * Describes a GET request for the member price list, keyed by a price scheme code that defaults to
 * empty.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class QueryPriceProgrammeListRequest : RequestData() {

    var programmeCode = ""

    override fun getMethodType(): MethodType
        = MethodType.GET

    override fun getPath(): String
        = "p/api/product/getMemberPriceList"
}
