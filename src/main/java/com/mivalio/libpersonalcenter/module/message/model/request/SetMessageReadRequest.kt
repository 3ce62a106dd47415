package com.mivalio.libpersonalcenter.module.message.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class SetMessageReadRequest : RequestData() {
    /**
     * Sent form-encoded in a POST; stays 0 unless set before the request is sent.
     */
    var messageId: Int = 0
    override val methodType: MethodType
        get() = MethodType.POST
    override val contentType: ContentType
        get() = ContentType.FORM_URLENCODED
    override val path: String
        get() = "p/api/msg/msgInformation/messageRead"
}
