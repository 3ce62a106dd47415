/*
 * A GET request that likes or unlikes one video. The presenter sets videoId and like, and type
 * stays at 10.
 */
package com.teldavia.colorpaper.module.home.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class WallpaperLiveRequest : RequestData() {
    var videoId: Int = 0
    var like: Int = 0
    var type: Int = 10

    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/video/likeVideo"
    }
}
