/*
 * POST request to order/notify with phone and an orderType that stays "3" unless the caller
 * overrides it.
 */
package com.mivalio.libpay.order.model.request.payserver

import com.mivalio.libcommon.net.cons.MethodType

class SyncOrderStateRequest: BasePayServerRequestData() {
    var orderType="3"
    var phone=""
    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

    override fun getPath(): String {
        return "order/notify"
    }
}
