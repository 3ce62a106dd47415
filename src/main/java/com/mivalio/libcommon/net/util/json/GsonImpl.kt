/*
 * Implements JsonApi with one Gson instance built when GsonImpl is created. Null fields are
 * written, and JSONField flags exclude fields per direction. Longs are written as JSON strings,
 * values of the primitive double type as plain decimal strings, and dates with a fixed pattern.
 */
package com.mivalio.libcommon.net.util.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.LongSerializationPolicy
import java.lang.reflect.Type
import java.math.BigDecimal

/**
 * @Description: Gson 实现类
 */
class GsonImpl: JsonApi {
    private val gson = GsonBuilder()
        // 显示值为 null 的字段
        .serializeNulls()
        // 设置 Gson 的排除规则
        .setExclusionStrategies()
        .addSerializationExclusionStrategy(GsonIgnoreExclusionStrategy(true))
        .addDeserializationExclusionStrategy(GsonIgnoreExclusionStrategy(false))

        // 设置 Long 类型序列化策略: STRING 表示为 json 字符串，类型变为了 String
        .setLongSerializationPolicy(LongSerializationPolicy.STRING)

        //注册自定义序列化方式
        .registerTypeAdapter(java.lang.Double.TYPE, JsonSerializer<Double> { d, type, jsonSerializationContext ->
            val decimal = BigDecimal.valueOf(d)
            // toPlainString avoids exponent form: 1.0E-7 becomes "0.00000010". Because the
            // JsonPrimitive wraps a String, the value is written quoted.
            val json = JsonPrimitive(decimal.toPlainString())
            return@JsonSerializer json
        })
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    override fun <T> fromJson(text: String, clazz: Class<T>): T {
        return gson.fromJson(text, clazz)
    }

    override fun <T> fromJson(json: String, type: Type): T {
        // `!!` turns a null result from Gson into a NullPointerException, so callers never receive
        // null here.
        return gson.fromJson<T>(json, type)!!
    }

    override fun <T> toJson(obj: T): String {
        return gson.toJson(obj)
    }
}
