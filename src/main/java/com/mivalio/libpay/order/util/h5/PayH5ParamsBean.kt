package com.mivalio.libpay.order.util.h5

import com.mivalio.libpay.order.const_.LibPayConst
import com.mivalio.libpay.order.util.PayProgrammeType
import java.io.Serializable

/**
 * 支付参数实体
 */
class PayH5ParamsBean:Serializable{
    /**
     *  商品类型
     */
    var productType = 0
    /**
     * 商品id
     */
    var productId:Int? = null
    /**
     * 页面名称
     */
    var pageName = ""
    /**
     * 日志事件
     */
    var logEventCode = ""
    /**
     * 支付方案代码
     */
    var payProgrammeCode = ""
    /**
     * 支付方案类型
     */
    var payProgrammeType = PayProgrammeType.LIFELONG.value
    /**
     *  支付方式
     */
    var payType = LibPayConst.H5_PAYTYPE_NONE
    /**
     * 折扣标识，1为是
     */
    var discount = 1
}
