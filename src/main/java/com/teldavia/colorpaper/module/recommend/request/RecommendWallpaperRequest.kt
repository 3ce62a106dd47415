/*
 * Describes a GET request for recommended wallpapers with paging and two filters, defaulting to
 * page 1 of 20 items with useType 10 and type 1.
 */
package com.teldavia.colorpaper.module.recommend.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 推荐壁纸分页列表
 */
class RecommendWallpaperRequest : RequestData() {
    var pageNum = 1
    var pageSize = 20
    var useType = 10
    var type = 1

    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/video/getRecommendWapperPageList"
    }
}
