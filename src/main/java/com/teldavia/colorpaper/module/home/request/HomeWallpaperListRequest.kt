/*
 * A GET request for one page of home wallpapers, defaulting to class "32", page 1 and 20 items.
 * homeWallpaperListRequest overwrites every field.
 */
package com.teldavia.colorpaper.module.home.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class HomeWallpaperListRequest : RequestData() {

    var classId = "32"//分类id
    var useType = "10"
    var pageSize = 20
    var pageNum = 1
    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/video/getWapperPageIndexList"
    }
}
