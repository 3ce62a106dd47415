/*
 * Builds a POST login request from a phone number and SMS code, together with the cached user id
 * and device values captured at construction. Its caller-set fields default to empty strings,
 * where the other login requests use nullable oaid and address.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class LoginByPhoneRequest : RequestData() {
    var phone:String = ""
    var code:String  = ""
    var address :String = ""
    var oaid:String  = ""
    var userId = UserInfoCache.getUid()
    var androidId: String = DeviceUtils.androidId
    /**
     * This is the same DeviceUtils.IMEI value the other login requests send as imei, here under
     * the name phoneIMEI.
     */
    var phoneIMEI: String = DeviceUtils.IMEI
    var phoneModel: String = DeviceUtils.phoneBrandModel
    var pbrand: String = DeviceUtils.phoneBrand
    var pmodel: String = DeviceUtils.phoneModel
    var ua: String = DeviceUtils.userAgent
    var mac: String = DeviceUtils.formatMac
    var marketName: String = DeviceUtils.marketName
    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

    override fun getPath(): String {
        return  "api/user/auth/loginByPhone"
    }
}
