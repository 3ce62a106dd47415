/*
 * Response holding a query state and signing parameters, both strings that default to empty.
 */
package com.mivalio.libpay.order.model.response

import com.mivalio.libcommon.net.model.ResponseData

class GetSignStatusAndSigningResponse : ResponseData() {

    /*** 查询状态*/
    var state = ""

    /*** 签约参数*/
    var signParams = ""
}
