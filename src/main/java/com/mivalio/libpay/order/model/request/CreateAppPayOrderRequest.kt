/*
 * Describes a POST request to the order-creation path, sending month type, product id, discount,
 * price scheme code, payment method and product type, with payment and product type defaulting to
 * 1.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class CreateAppPayOrderRequest : RequestData() {

    var payMonthType: Int? = null

    var productId: Int? = null

    var discount = 0 //折扣

    // 价格方案编码
    var programmeCode = ""

    // 支付方式
    var payment: Int = 1

    //产品类型
    var productType = 1

    override fun getMethodType(): MethodType
        = MethodType.POST

    override fun getPath(): String
        = "p/api/order/pay/payCreateOrder"
}
