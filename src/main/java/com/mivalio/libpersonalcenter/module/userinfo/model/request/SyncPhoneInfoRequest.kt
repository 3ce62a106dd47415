/*
 * Sends phone and device details with a PUT to replenishUserInfo. Each device field is read once
 * from DeviceUtils when the object is built, while phone, UMID and oaid start empty for the caller
 * to set.
 */
package com.mivalio.libpersonalcenter.module.userinfo.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libcommon.utils.DeviceUtils

class SyncPhoneInfoRequest : RequestData() {
    override fun getPath(): String = "p/api/user/replenishUserInfo"
    override fun getMethodType(): MethodType = MethodType.PUT
    var phone:String = ""
    var UMID:String? = ""
    var oaid:String? = ""
    var marketName:String = DeviceUtils.getMarketName()
    var imei:String = DeviceUtils.getIMEI()
    var androidId:String = DeviceUtils.getAndroidId()
    var mac:String = DeviceUtils.getFormatMac()
    var ua:String = DeviceUtils.getUserAgent()
    var pBrand:String = DeviceUtils.getPhoneBrand()
    var pModel:String = DeviceUtils.getPhoneModel()
}
