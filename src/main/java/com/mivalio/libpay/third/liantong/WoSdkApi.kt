/*
 * Forwards calls to WoOpenSdk. init passes the channel keys from LibPayConst, using empty strings
 * when they are null. The query and order calls go through WoOpenSdk.mApi with the phone number
 * and callback unchanged.
 */
package com.mivalio.libpay.third.liantong

import com.mivalio.libpay.order.const_.LibPayConst
import com.mivarix.network.WoOpenSdk

object WoSdkApi {
    fun init(linster: WoOpenSdk.InitCallback) {
        WoOpenSdk.init(
            LibPayConst.channelKey ?: "",
            LibPayConst.channelSafKey ?: "",
            false,
            linster
        )
    }

    fun queryUserOrderProducts(phone: String, callback: WoOpenSdk.CallBack) {
        WoOpenSdk.mApi.queryUserOrderProducts(phone, callback)
    }


    fun orderRingtoneProduct(phone: String, serviceId: String, callback: WoOpenSdk.CallBack) {
        // The fixed "1" and "01" and the two empty strings are passed as they are; the channel key
        // again falls back to an empty string.
        WoOpenSdk.mApi.orderRingtoneProduct(
            phone, serviceId, "1", "01",
            LibPayConst.channelKey ?: "", "", "", callback
        )
    }

}
