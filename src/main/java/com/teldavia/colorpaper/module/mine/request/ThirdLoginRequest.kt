/*
 * POST request for logging in through a third-party account, sending its id, type, nickname,
 * avatar and Android ID.
 */
package com.teldavia.colorpaper.module.mine.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class ThirdLoginRequest : RequestData() {
    /**
     * 第三方id
     */
    var sid:String=""
    var type:String=""
    var nickName:String=""
    var headImg:String=""
    /**
     * Stays empty unless the caller sets it.
     */
    var androidId:String = ""
    override fun getMethodType(): MethodType
        = MethodType.POST
    override fun getPath(): String
        = "api/user/auth/loginByThirdparty"
}
