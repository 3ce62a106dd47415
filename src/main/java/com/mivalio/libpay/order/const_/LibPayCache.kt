/*
 * Lazily opens one named MMKV store; the key templates take a value through %s formatting.
 */
package com.mivalio.libpay.order.const_

import com.tencent.mmkv.MMKV

object LibPayCache {
    val mmkv by lazy {
        MMKV.mmkvWithID("lib_pay_default")
    }
    const val MMKV_SIGN_PROTOCOL_STATUS = "SIGN_PROTOCOL_STATUS_%s"
    const val ORDER_SHOW_DATE = "ORDER_SHOW_DATE_%s"

}
