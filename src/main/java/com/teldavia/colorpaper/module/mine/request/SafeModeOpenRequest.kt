/*
 * Paged GET request that reports two on/off switches (1 on, 0 off) together with the device's
 * Android ID.
 */
package com.teldavia.colorpaper.module.mine.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestPageData
import com.mivalio.libcommon.utils.DeviceUtils

class SafeModeOpenRequest : RequestPageData() {

    /*
     * 安全模式开关（1：开/0：关）
     */
    var accessibilityModeIsOpen:Int = 0

    /*
     * 开发者模式开关（1：开/0：关）
     */
    var developerModelIsOpen:Int = 0

    /**
     * Read from DeviceUtils once, when the request object is built.
     */
    var androidId:String = DeviceUtils.getAndroidId();

    override fun getMethodType(): MethodType
        = MethodType.GET
    override fun getPath(): String
        = "p/api/config/appSet/addAdvertisementBlacklist"
}
