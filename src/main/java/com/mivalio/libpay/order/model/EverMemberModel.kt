package com.mivalio.libpay.order.model

import java.io.Serializable

/**
 * 氪金会员特权
 */
open class EverMemberModel : Serializable {
    /**
     * All fields have defaults, so an instance can be created without server data.
     */
    var id = 0//	权益id
    var nowPrice = 0.0//	现价
    var originalPrice = 0.0//	原价
    var sort = 0//	优先级
    var type = 0//类别类型
    var name = ""//	权益名称
    var typeName = ""//	类别名称

    var pricingSchemes = ""//	定价方案

    /**
     * Held as text, unlike the Double price fields beside it.
     */
    var dailyAmountMoney = ""//	日均金额
}
