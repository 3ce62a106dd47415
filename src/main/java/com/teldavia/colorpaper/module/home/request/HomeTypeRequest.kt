/*
 * A GET request for the home page's class list. Its fields type, modelId and positionId keep their
 * defaults of 1, 10 and 1 unless a caller changes them.
 */
package com.teldavia.colorpaper.module.home.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 描述：首页分类请求接口数据
 */

class HomeTypeRequest : RequestData() {
    var type = 1
    var modelId: Int = 10
    var positionId = 1
    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/video/getVideoClassList"
    }

}
