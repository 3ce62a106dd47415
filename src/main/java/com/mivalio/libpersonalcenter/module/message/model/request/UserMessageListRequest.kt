/*
 * Describes the form-encoded GET call that fetches one page of the message list.
 */
package com.mivalio.libpersonalcenter.module.message.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestPageData

class UserMessageListRequest : RequestPageData() {
    /**
     * Numbering starts at 1, so a fresh request asks for the first page.
     */
    var pageNum = 1     //页码（RequestPageData 只带 pageSize）
    override fun getMethodType(): MethodType
        = MethodType.GET
    override fun getContentType(): ContentType
        = ContentType.FORM_URLENCODED
    override fun getPath(): String
        = "p/api/msg/msgInformation/getMyMessagePageList"
}
