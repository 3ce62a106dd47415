/*
 * Describes a GET request for a member price chosen by price scheme code and month type; unlike
 * the other requests here, its path begins with a slash.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class GetMemberPriceByCodeAndTypeRequest : RequestData() {

    var programmeCode = ""

    var payMonthType: Int? = null

    override fun getMethodType(): MethodType
        = MethodType.GET

    override fun getPath(): String
        = "/p/api/product/getMemberPriceByCodeAndType"
}
