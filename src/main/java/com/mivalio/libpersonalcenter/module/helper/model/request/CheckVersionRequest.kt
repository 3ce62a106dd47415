/*
 * GET request that asks the server whether the app version needs an update; it adds no fields of
 * its own.
 */
package com.mivalio.libpersonalcenter.module.helper.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class CheckVersionRequest :RequestData(){
    override fun getMethodType(): MethodType = MethodType.GET

    override fun getPath(): String = "p/api/config/appSet/getVersionsIsNeedUpdate"
}
