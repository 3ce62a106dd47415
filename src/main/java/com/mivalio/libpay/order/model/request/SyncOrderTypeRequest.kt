/*
 * Describes a GET request to the home order-success path, sending member type, order number and
 * phone, each an empty string until set.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 *同步订单状态接口
 */
class SyncOrderTypeRequest : RequestData() {

    // 会员类型
    var vipType = ""

    // 订单号
    var orderNo = ""

    var phone = ""

    override fun getMethodType(): MethodType
        = MethodType.GET

    override fun getPath(): String
        = "home/orderSuccessVip"
}
