/*
 * Describes the form-encoded POST call that marks a single message as read.
 */
package com.mivalio.libpersonalcenter.module.message.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class SetMessageReadRequest : RequestData() {
    /**
     * Defaults to 0, so the caller must set it to the message's id before the request is sent.
     */
    var messageId: Int = 0
    override fun getMethodType(): MethodType
        = MethodType.POST
    override fun getContentType(): ContentType
        = ContentType.FORM_URLENCODED
    override fun getPath(): String
        = "p/api/msg/msgInformation/messageRead"
}
