/*
 * Describes a GET request to the home VIP-state update path; its fields match
 * SyncOrderTypeRequest, and only the path differs.
 */
package com.mivalio.libpay.order.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 修改VIP会员状态接口
 */
class UpdateVipStateRequest : RequestData() {

    // 会员类型
    var vipType = ""

    // 订单号
    var orderNo = ""

    var phone = ""

    override fun getMethodType(): MethodType
        = MethodType.GET

    override fun getPath(): String
        = "home/updateVipState"
}
