/*
 * Base class for pay-server requests: subclasses give the path and method, and getRequestUrl joins
 * the pay-server base URL with that path, then appends timespan, nonce_str and sign as query
 * parameters. generateSign must run first, or those three parameters go out empty.
 */
package com.mivalio.libpay.order.model.request.payserver

import com.alibaba.fastjson.annotation.JSONField
import com.mivalio.libcommon.net.UrlConfig
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libpay.order.const_.LibPayNetApi

abstract class BasePayServerRequestData : RequestData() {

    /**
     * Not serialized with the request fields; these three values travel only in the query string.
     */
    @JSONField(serialize = false)
    var timespan: String = ""
    @JSONField(serialize = false)
    var nonce_str: String = ""
    @JSONField(serialize = false)
    var sign: String = ""


    @JSONField(serialize = false)
    override fun getRequestUrl(): String {
        val args=String.format("%s?timespan=%s&nonce_str=%s&sign=%s",UrlConfig.getRequestUrl(LibPayNetApi.PAY_SERVER_URL,getPath()),timespan,nonce_str,sign)
        return args
    }

    fun generateSign() {

        timespan = System.currentTimeMillis().toString()
        nonce_str = LibPayNetApi.getRandomString2(5)
        // The signature covers only timespan and nonce_str, not any subclass field.
        val signMaps: MutableMap<String, String> = HashMap()
        signMaps["timespan"] = timespan
        signMaps["nonce_str"] = nonce_str
        sign = LibPayNetApi.generateSignatures(signMaps)

    }

}
