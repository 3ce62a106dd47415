/*
 * Builds a form-encoded PUT request for retrieving a phone number, with phone and userId
 * defaulting to empty strings. Its fields, method and content type match PhoneRebindingRequest, so
 * only the path separates them.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 找回该手机号
 */
class PhoneRetrieveRequest : RequestData(){

    var phone:String = ""
    var userId:String=""

    override fun getMethodType(): MethodType {
        return MethodType.PUT
    }

    override fun getContentType(): ContentType? {
        return ContentType.FORM_URLENCODED
    }

    override fun getPath(): String {
        return "p/api/user/phoneRetrieve"
    }

}
