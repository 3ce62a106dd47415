/*
 * POST request to order/create carrying phone and orderNo; callers fill both, then call
 * generateSign before the URL is built.
 */
package com.mivalio.libpay.order.model.request.payserver

import com.mivalio.libcommon.net.cons.MethodType

class IspCreateOrderRequest : BasePayServerRequestData() {


    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

    override fun getPath(): String {
        return "order/create"
    }

    var phone = ""
    var orderNo = ""
}
