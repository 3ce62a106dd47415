/*
 * Declares a GET request to the app-open settings path, giving RequestData its method and
 * endpoint.
 */
package com.teldavia.colorpaper.module.splash.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class AppOpenSetRequest : RequestData() {

    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return "p/api/config/appSet/getAppOpenSet"
    }
}
