/*
 * GET request for the member price list, sending one programme code.
 */
package com.teldavia.colorpaper.module.mine.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class MemberRequest : RequestData() {
    /**
     * Sent as the programme code; it is "vipDefault" unless the caller changes it.
     */
    var programmeCode:String="vipDefault"

    override fun getMethodType(): MethodType
        = MethodType.GET
    override fun getPath(): String
        = "p/api/product/getMemberPriceList"
}
