/*
 * Requests the current user's info with a GET to the getUserInfo path and sends no extra fields.
 */
package com.mivalio.libpersonalcenter.module.userinfo.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class GetUserInfoRequest : RequestData() {
    override fun getPath(): String = "p/api/user/getUserInfo"
    override fun getMethodType(): MethodType = MethodType.GET
}
