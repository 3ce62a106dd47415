/*
 * Lets Gson honour fastjson's JSONField serialize and deserialize flags; GsonImpl registers one
 * instance per direction, and the constructor flag picks which attribute is read.
 */
package com.mivalio.libcommon.net.util.json

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * @Description: gson 忽略策略
 */
class GsonIgnoreExclusionStrategy(private val serialize: Boolean): ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean {
        val annotation = f.getAnnotation<JSONField>(JSONField::class.java)
        // Fields without JSONField are never skipped, and shouldSkipClass skips no class.
        if (annotation != null) {
            return if (serialize) {
                !annotation.serialize
            }else{
                !annotation.deserialize
            }
        }
        return false
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
