/*
 * A static entry point that sends every JSON call to one FastJsonImpl, created lazily on first
 * use.
 */
package com.mivalio.libcommon.net.util.json

import java.lang.reflect.Type

/**
 * @Description: json操作工具类
 */
object JsonUtil {
    private val jsonImpl: JsonApi by lazy {
        FastJsonImpl()

    }
    fun <T> fromJson(json: String?, clazz: Class<T>?): T {
        // A null text, class or parse result throws NullPointerException rather than returning
        // null.
        return jsonImpl.fromJson(json!!, clazz!!)!!
    }

    fun <T> fromJson(json: String?, type: Type?): T {
        return jsonImpl.fromJson<T>(json!!, type!!)!!
    }

    fun <T> toJson(obj: T): String {
        return jsonImpl.toJson(obj) ?: ""
    }
}
