/*
 * Builds a GET request to the report endpoint that carries the user id and the Android ID, each
 * read once when the object is constructed.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache

/**
 * 上报融合
 */
class DoJlFusionRequest : RequestData() {

   /**
    * The value is evaluated at construction, so build a new request after the cached user id
    * changes.
    */
   var userId = UserInfoCache.getUid()
   var androidId: String = DeviceUtils.androidId

    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/report/doJlFusion"
    }

}
