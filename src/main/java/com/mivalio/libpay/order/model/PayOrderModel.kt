/*
 * Carries a created order's number, an Alipay H5 body and WeChat payment fields; packageValue maps
 * to JSON key "package", a Kotlin keyword, for both fastjson and Gson.
 */
package com.mivalio.libpay.order.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class PayOrderModel : Serializable {

    // 订单号
    var orderNo = ""


    /**
     * 支付宝H5返回体
     */
    var aliResponseBody = ""

    /**
     * 微信H5返回体
     */
    @JSONField(name = "package")
    @SerializedName("package")
    var packageValue = ""

    /**
     * 微信Sdk支付
     */
    var appid = ""

    var partnerid = ""

    var prepayid = ""

    var noncestr = ""

    var sign = ""

    var timestamp = ""

}
