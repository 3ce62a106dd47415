/*
 * Builds a JSON POST request that asks for an SMS code to be sent to phone, with type and client
 * both defaulting to 1.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class GetVerifySmsCodeRequest : RequestData(){
    var phone = ""
    /**
     * This defaults to 1, while VerifySmsCodeRequest defaults its type to 2.
     */
    var type = 1
    var client = 1
    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

    override fun getContentType(): ContentType {
        return ContentType.JSON
    }

    override fun getPath(): String {
        return  "api/sms/send"
    }
}
