/*
 * Builds a form-encoded PUT request for rebinding a phone, with phone and userId defaulting to
 * empty strings. It has the same fields, method and content type as PhoneRetrieveRequest; only the
 * path tells the two apart.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 换绑手机号
 */
class PhoneRebindingRequest : RequestData(){

    var phone:String = ""
    var userId:String=""

    override fun getMethodType(): MethodType {
        return MethodType.PUT
    }

    override fun getContentType(): ContentType? {
        return ContentType.FORM_URLENCODED
    }

    override fun getPath(): String {
        return "p/api/user/RebindingPhone"
    }

}
