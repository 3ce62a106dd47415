/*
 * Builds a GET request for the user's VIP state; userId and phone start as empty strings, so the
 * caller sets them before sending.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class GetUserVipStateRequest : RequestData(){
   var userId = ""
   var phone = ""

    override fun getMethodType(): MethodType {
        return MethodType.GET
    }

    override fun getPath(): String {
        return  "p/api/user/getUserVipState"
    }
}
