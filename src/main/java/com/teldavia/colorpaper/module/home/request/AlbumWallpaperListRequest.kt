/*
 * A GET request for one page of an album's wallpapers. Its defaults are class "20", page 1, 20
 * items, and the presenter overwrites all four fields.
 */
package com.teldavia.colorpaper.module.home.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class AlbumWallpaperListRequest : RequestData() {

    var classId = "20"//分类id
    var useType = "10"
    var pageSize = 20
    var pageNum = 1
    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/video/getWapperPageList"
    }
}
