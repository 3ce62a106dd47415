package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class QueryPriceProgrammeListRequest : RequestData() {

    /**
     * Same single field as QueryPriceProgrammeRequest, but a different path.
     */
    var programmeCode = ""

    override val methodType: MethodType
        get() = MethodType.GET

    override val path: String
        get() = "p/api/product/getMemberPriceList"
}
