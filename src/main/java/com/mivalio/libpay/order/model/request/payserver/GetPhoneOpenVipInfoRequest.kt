/*
 * POST request to orderTwo/anon/appkeyphone carrying appKey, phone and switch as fields, signed
 * through the base-class query parameters.
 */
package com.mivalio.libpay.order.model.request.payserver

import com.mivalio.libcommon.net.cons.MethodType

/**
 * 接口名称:获取手机号开通会员信息
 *
 *  **/
class GetPhoneOpenVipInfoRequest : BasePayServerRequestData() {

    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

    override fun getPath(): String {
        return  "orderTwo/anon/appkeyphone"
    }

    // 商户appKey
    var appKey = ""
    // 手机号
    var phone = ""
    // 当前开关状态
    var switch = ""

}
