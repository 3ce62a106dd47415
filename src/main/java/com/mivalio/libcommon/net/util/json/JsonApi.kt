/*
 * The contract shared by the fastjson and Gson adapters: parse text by Class or by reflective
 * Type, and serialize an object to text.
 */
package com.mivalio.libcommon.net.util.json

import java.lang.reflect.Type

/**
 * @Description: json 操作接口
 */
interface JsonApi {

    fun <T> fromJson(text: String, clazz: Class<T>): T

    fun <T> fromJson(json: String, type: Type): T

    fun <T> toJson(obj: T): String
}
