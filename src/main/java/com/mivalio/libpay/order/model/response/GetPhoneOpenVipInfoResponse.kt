package com.mivalio.libpay.order.model.response

import com.mivalio.libcommon.net.model.ResponseData

import java.io.Serializable

class GetPhoneOpenVipInfoResponse : ResponseData() {


    /**
     * Only this class can assign operatorInfo.
     */
    var operatorInfo : Operator ?= null
        private set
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
