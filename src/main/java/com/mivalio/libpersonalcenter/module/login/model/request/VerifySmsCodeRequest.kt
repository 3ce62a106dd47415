/*
 * Builds a GET request that checks an SMS code for phone; type defaults to 2, unlike the 1 used
 * when requesting the code.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class VerifySmsCodeRequest : RequestData(){
    var phone = ""
    var code = ""
    var type = 2
    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return  "api/sms/verify"
    }
}
