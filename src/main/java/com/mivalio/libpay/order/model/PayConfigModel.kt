/*
 * Holds payment configuration as serializable mutable fields with defaults: phone login off,
 * silent login on, priority and scheme source 1, product id 0, H5 URL and scheme code empty.
 */
package com.mivalio.libpay.order.model

import java.io.Serializable

class PayConfigModel : Serializable {
    /**
     * 支付方式
     */
    var payProductType : Int = 0
    var needPhoneLogin = false // 订单支付时是否需要手机号登录
    var payH5Url = ""
    var payPriority = 1
    var paySdkProgrammeType = 1 //支付-计算方案的计算来源
    var paySdkProductId = 0 // 计算方案/产品编号
    //支付-计算方案编码：第三方支付使用的计算方案编码
    var paySdkProgrammeCode = ""
    var orderSilenceLogin = true // 默认静默登录
    //是否开启底部弹窗（支付成功后开通会员功能）
    var payPhoneOpenVipEnable = false
    //获取支付宝签约状态 次数
    var checkVipSignContractTimes: Int = 0
}
