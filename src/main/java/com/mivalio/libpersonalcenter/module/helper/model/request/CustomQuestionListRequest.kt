/*
 * Paged GET request for standard questions filtered by type, which stays 1 unless the caller sets
 * it.
 */
package com.mivalio.libpersonalcenter.module.helper.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestPageData

class CustomQuestionListRequest :RequestPageData(){
    var type = 1
    override fun getMethodType(): MethodType =MethodType.GET

    override fun getPath(): String = "p/api/config/appSet/getStandardQuestionListByType"
}
