/*
 * GET request to order/inBlackList carrying a phone field, signed through the base-class query
 * parameters.
 */
package com.mivalio.libpay.order.model.request.payserver

import com.mivalio.libcommon.net.cons.MethodType

class PhoneInBlackListRequest : BasePayServerRequestData() {


    var phone=""
    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "order/inBlackList"
    }
}
