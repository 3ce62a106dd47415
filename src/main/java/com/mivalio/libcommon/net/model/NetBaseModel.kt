/*
 * Base for request and response models that turns itself into JSON through JsonUtil, giving an
 * empty string when that yields null. noSerializer is renamed for Gson and marked serialize =
 * false for fastjson.
 */
package com.mivalio.libcommon.net.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.mivalio.libcommon.net.util.json.JsonUtil

import java.io.Serializable

open class NetBaseModel : Serializable {
    @SerializedName(
        value = "noGsonSerializer",
        alternate = ["noGsonSerializer1", "noGsonSerializer2"]
    )
    @JSONField(name = "noFastJsonSerializer", serialize = false)
    var noSerializer: String? = null

    fun toJson(): String {
        return JsonUtil.toJson(this) ?: ""
    }
}
