package com.mivalio.libpay.order.model.response

import com.mivalio.libcommon.net.model.ResponseData

import java.io.Serializable

class GetPhoneOpenVipInfoResponse : ResponseData() {


    /**
     * Needs a public setter: the JSON parser (fastjson) fills only public setters.
     */
    var operatorInfo : Operator ?= null
    var methodImpl: String? = ""
    var serviceId: String? = ""
    var channelKey: String? = ""
    var channelSafKey: String? = ""


    /**
     * Declared val, so no setter exists for strategyCode.
     */
    val strategyCode : String = ""

    class Operator : Serializable {
        var ispName: String? = "" // 号码归属运营商
        var province: String? = "" // 省份名称
    }
}
