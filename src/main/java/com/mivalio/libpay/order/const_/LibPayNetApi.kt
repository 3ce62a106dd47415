/*
 * Holds the pay server base URL, which LibPayApi sets, and relative endpoint paths. It also
 * provides an MD5 request-signing helper and a random-string helper.
 */
package com.mivalio.libpay.order.const_

import com.mivalio.libcommon.utils.MD5
import java.util.Arrays
import java.util.Random

object LibPayNetApi {
    //pay服务端地址
    var PAY_SERVER_URL = ""

    private const val PATH_ORDER = "p/api/order/pay"

    /** 手机号是否在黑名单 */
    const val phoneInBlackList = "order/inBlackList"

    const val createAppPayOrder = "p/api/order/pay/payCreateOrder"
    const val queryOrderResult = "p/api/order/pay/queryOrderStatus"
    const val queryPriceProgramme = "p/api/order/pay/getSignProductPrice"

    /**
     * 开通vip后通知服务端
     */
    const val syncOrderState = "order/notify"

    /**
     * 开通vip成功后通知服务端
     */
    const val syncOrderType = "home/orderSuccessVip"

    /**
     * 运营商下单接口
     */
    const val ispCreateOrder = "order/create"

    /**
     * 获取手机号开通vip信息
     */
    const val getPhoneOpenVipInfo = "orderTwo/anon/appkeyphone"
    const val queryPriceProgrammeList = "p/api/product/getMemberPriceList"
    const val getMemberPriceByCodeAndType = "/p/api/product/getMemberPriceByCodeAndType"
    const val getSignStatusAndSigning = "p/api/order/pay/getSignStatusAndSigning"
    // 同步vip状态
    const val updateVipState = "home/updateVipState"


    /**
     * Builds "k1=v1&k2=v2&key=signKey" and returns its uppercase MD5; for example, {b:"2", a:" 1
     * ", sign:"x"} with key K hashes "a=1&b=2&key=K".
     */
    fun generateSignature(data: Map<String, String>, signField: String, signKey: String?): String {
        val keys = data.keys.toTypedArray()
        // Plain String ordering compares character codes, so uppercase keys come before lowercase
        // ones.
        Arrays.sort(keys)
        val query = StringBuilder()
        for (key in keys) {
            if (key == signField) {
                continue
            }
            // trim with it <= ' ' strips spaces and control characters from both ends.
            val value = data[key]?.trim { it <= ' ' }
            // 空值不参与签名
            if (!value.isNullOrEmpty()) {
                query.append(key).append("=").append(value).append("&")
            }
        }
        // A null signKey is appended as the text "null".
        query.append("key=").append(signKey)
        val bytes = query.toString()
        //获取sign值
        return MD5.encryptMD5(bytes).uppercase()
    }

    fun generateSignatures(data: Map<String, String>): String {
        // Uses "sign" as the field left out of the signed string.
        return generateSignature(data, "sign", "YOUR_SIGN_KEY")
    }

    /**
     * 生成随机字符串
     */
    fun getRandomString2(length: Int): String {
        // Each character is, with equal chance, an uppercase letter (65 plus 0..25), a lowercase
        // letter (97 plus 0..25) or a digit; length 0 gives "".
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until length) {
            when (random.nextInt(3)) {
                0 -> sb.append((65 + Math.round(Math.random() * 25)).toChar())
                1 -> sb.append((97 + Math.round(Math.random() * 25)).toChar())
                2 -> sb.append(Random().nextInt(10).toString())
            }
        }
        return sb.toString()
    }
}
