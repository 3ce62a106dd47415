/*
 * Base for API requests: a subclass supplies the method and path, and its own fields become the
 * parameters. paramsMap and paramsJson are both built from toJson. The scope and the getters are
 * marked serialize = false for fastjson. request() passes the object, a callback and an optional
 * coroutine scope to HttpManager.asyncRequest. The scope can be stored first through the chained
 * coroutineScope() call.
 */
package com.mivalio.libcommon.net.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.net.UrlConfig
import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.util.json.JsonUtil
import com.mivalio.libcommon.utils.MD5

import kotlinx.coroutines.CoroutineScope

abstract class RequestData : NetBaseModel() {
    @JSONField(serialize = false)
    private var coroutineScope: CoroutineScope? = null

    private fun sign(): String {
        return MD5.md5LowerCase("")
    }

    fun initGlobalParams() {

    }

    /**
     * Returns this so the scope can be set and request() called in one chain.
     */
    fun coroutineScope(coroutineScope: CoroutineScope?): RequestData {
        this.coroutineScope = coroutineScope
        return this
    }

    @JSONField(serialize = false)
    abstract fun getMethodType(): MethodType

    @JSONField(serialize = false)
    abstract fun getPath(): String

    @JSONField(serialize = false)
    open fun getContentType(): ContentType?
        = ContentType.JSON

    /**
     * Builds the full URL from getPath through UrlConfig.
     */
    @JSONField(serialize = false)
    open fun getRequestUrl(): String
        = UrlConfig.getRequestUrl(getPath())

    /**
     * Round-trips this object through JSON text into a map, so keys follow the serialized field
     * names rather than Kotlin property names.
     */
    @get:JSONField(serialize = false)
    open val paramsMap: Map<String, Any>
        get() = JsonUtil.fromJson(toJson(), HashMap<String, Any>()::class.java)

    @get:JSONField(serialize = false)
    open val paramsJson: String
        get() = toJson()

    /**
     * Uses the scope stored by coroutineScope(); if none was set, null is passed on to
     * HttpManager.
     */
    fun request(callback: HttpManager.ResultCallback<*>) {
        request(coroutineScope, callback)
    }

    fun request(coroutineScope: CoroutineScope?, callback: HttpManager.ResultCallback<*>) {
        HttpManager.asyncRequest(coroutineScope, this, callback)
    }
}
