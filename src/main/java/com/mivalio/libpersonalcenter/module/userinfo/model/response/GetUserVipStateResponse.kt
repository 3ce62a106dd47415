/*
 * Holds two integer fields read from a response, both defaulting to 0; firstSpecialOffer is mapped
 * from the JSON key isFirstSpecialOffer.
 */
package com.mivalio.libpersonalcenter.module.userinfo.model.response

import com.alibaba.fastjson.annotation.JSONField
import com.mivalio.libcommon.net.model.ResponseData

class GetUserVipStateResponse : ResponseData() {
    var vipState: Int = 0

    @JSONField(name = "isFirstSpecialOffer")
    var firstSpecialOffer: Int = 0

}
