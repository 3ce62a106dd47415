/*
 * Builds a GET request that checks whether phone already exists, carrying phone and code, both
 * empty strings by default.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 校验手机号是否存在
 */
class PhoneExistRequest : RequestData(){
    var phone:String = ""
    var code: String = ""
    override fun getMethodType(): MethodType {
        return  MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/user/phoneExist"
    }
}
