/*
 * Implements JsonApi on fastjson: both parse methods read decimal numbers as BigDecimal
 * (UseBigDecimal), and serialization sorts bean fields and map keys.
 */
package com.mivalio.libcommon.net.util.json

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.alibaba.fastjson.serializer.SerializerFeature
import java.lang.reflect.Type

/**
 * @Description: json接口实现  阿里提供的 fastjson
 */
class FastJsonImpl: JsonApi {
    override fun <T> fromJson(text: String, clazz: Class<T>): T {
        val parseObject = JSON.parseObject(text, clazz, Feature.UseBigDecimal)
        return parseObject
    }

    override fun <T> fromJson(json: String, type: Type): T {
        val parseObject: T = JSON.parseObject(json, type, Feature.UseBigDecimal)
        return parseObject
    }

    override fun <T> toJson(obj: T): String {
        // Sorting fields and map keys gives one key order for equal content, whatever the map's
        // insertion order.
        return JSON.toJSONString(obj, SerializerFeature.SortField, SerializerFeature.MapSortField)
    }
}
