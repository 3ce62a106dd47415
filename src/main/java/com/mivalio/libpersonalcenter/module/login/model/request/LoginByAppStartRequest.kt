/*
 * Builds a POST login request sent at app start, combining the cached user id with device values
 * from DeviceUtils. userId and every DeviceUtils-backed field are read once, when the object is
 * constructed. oaid and address stay null until the caller sets them.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class LoginByAppStartRequest :RequestData(){
    var userId = UserInfoCache.getUid()
    var oaid: String? = null
    var imei = DeviceUtils.IMEI
    var androidId = DeviceUtils.androidId
    var phoneModel: String = DeviceUtils.phoneBrandModel
    var pbrand: String = DeviceUtils.phoneBrand
    var pmodel: String = DeviceUtils.phoneModel
    var ua: String =  DeviceUtils.userAgent
    var mac: String =  DeviceUtils.formatMac
    var marketName: String =  DeviceUtils.marketName
    var address: String? = null

    override fun getPath(): String {
        return "api/user/auth/loginByAppStart"
    }

    override fun getMethodType(): MethodType {
        return MethodType.POST
    }


}
