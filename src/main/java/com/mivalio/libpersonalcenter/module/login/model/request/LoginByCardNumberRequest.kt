/*
 * Builds a POST login request from the caller-supplied token, opToken and operator, plus device
 * values read from DeviceUtils when the object is constructed. Unlike the app-start and phone
 * login requests, it carries no user id.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libcommon.utils.DeviceUtils

class LoginByCardNumberRequest :RequestData(){
    /**
     * token, opToken and operator all default to null and are filled in by the caller before
     * sending.
     */
    var token: String? = null
    var opToken: String? = null
    var operator: String? = null
    var oaid: String? = null
    var imei: String =DeviceUtils.IMEI
    var androidId: String =DeviceUtils.androidId
    var phoneModel: String = DeviceUtils.phoneBrandModel
    var pbrand: String = DeviceUtils.phoneBrand
    var pmodel: String = DeviceUtils.phoneModel
    var ua: String =  DeviceUtils.userAgent
    var mac: String =  DeviceUtils.formatMac
    var marketName: String =  DeviceUtils.marketName
    var address: String? = null
    override fun getPath(): String {
        return "api/user/auth/loginByCardNumber"
    }

    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

}
