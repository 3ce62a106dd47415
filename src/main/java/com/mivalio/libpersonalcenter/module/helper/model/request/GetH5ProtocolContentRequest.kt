/*
 * GET request for protocol HTML; type is mutable, so set it before sending to fetch a document
 * other than the default.
 */
package com.mivalio.libpersonalcenter.module.helper.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * H5 协议正文（HTML），type 3 为关于我们
 */
class GetH5ProtocolContentRequest : RequestData() {
    var type = 3

    override fun getMethodType(): MethodType = MethodType.GET

    override fun getPath(): String = "p/api/config/appSet/getH5ProtocolContent"
}
