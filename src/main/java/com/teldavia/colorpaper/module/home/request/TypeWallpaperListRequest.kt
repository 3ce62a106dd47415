/*
 * Uses the same path and fields as HomeWallpaperListRequest and differs only in its default class,
 * "20" instead of "32". The presenter shown never uses this class.
 */
package com.teldavia.colorpaper.module.home.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 描述：根据分类id获取分类列表
 */

class TypeWallpaperListRequest : RequestData() {

    var classId = "20"//分类id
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
