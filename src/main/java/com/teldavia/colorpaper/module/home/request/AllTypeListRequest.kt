/*
 * A GET request for the class level list. It holds modelId 10 and type 1, and the presenter shown
 * never sets either field.
 */
package com.teldavia.colorpaper.module.home.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class AllTypeListRequest : RequestData() {
    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/video/getVideoClassLevelList"
    }

    var modelId: Int = 10
    var type = 1

}
