/*
 * Process-wide mutable payment state, plus fixed codes for the H5 pay type and the Alipay
 * monthly-sign modes. The ispAppKey and strategyCode setters copy each new value into
 * LibCommonConst, so the common library sees the same value. LibPayApi.clearConstCache resets most
 * fields back to empty or false.
 */
package com.mivalio.libpay.order.const_

import com.mivalio.libcommon.constant.LibCommonConst

object LibPayConst {

    /**
     * h5支付方式 不显示
     */
    val H5_PAYTYPE_NONE = 0;

    /**
     * h5支付方式 微信
     */
    val H5_PAYTYPE_WECHAT = 1;

    /**
     * h5支付方式 支付宝
     */
    val H5_PAYTYPE_ALIPAY = 2;

    /**
     * h5支付包月方式 不显示/默认
     */
    val H5_SHOW_ALIPAY_SIGN_TYPE_NONE = 0;

    /**
     * h5支付包月方式 支付宝包月 - 先单次支付
     */
    val H5_SHOW_ALIPAY_SIGN_TYPE_SIGN_FIRST = 1;

    /**
     * h5支付包月方式 支付宝包月 - 直接走签约流程
     */
    val H5_SHOW_ALIPAY_SIGN_TYPE_SIGN = 2;

    /**
     * 是否从远程配置获取是否可开通会员
     */
    var canOpenVipIsRemoteConfig = false

    /**
     * 是否可以开通会员
     */
    var canOpenVip = false

    /**
     * 运营商接入的app key
     */
    var ispAppKey = ""
        set(value) {
            field = value
            // The getter returns the field just set, so this copies the new value.
            LibCommonConst.ispAppKey = ispAppKey
        }

    /**
     * 运营商功能的h5 url
     */
    var h5Url_zl: String? = ""

    /**
     * 转发的h5 url
     */
    var h5Url: String? = ""

    /**
     * 当前用户的归属地
     */
    var ipLoaction = ""

    /**
     * 用户运营商名字
     */
    var ispName: String? = ""

    var province: String? = ""

    /**
     * 当前业务的serviceId
     */
    var serviceId: String? = ""

    var channelKey: String? = ""

    var channelSafKey: String? = ""

    /**
     * Mirrored into LibCommonConst on every set, like ispAppKey.
     */
    var strategyCode = ""
        set(value) {
            field = value
            LibCommonConst.strategyCode = value
        }

}
