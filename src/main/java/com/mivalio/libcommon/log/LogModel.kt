/*
 * Holds one serializable log record that is built through its constructors or create factories and
 * renders itself as JSON via toString.
 */
package com.mivalio.libcommon.log

import com.google.gson.GsonBuilder
import com.mivalio.libcommon.extkt.combine
import java.io.Serializable

/**
 *Description: 日志记录model
 */
class LogModel : Serializable {
    /**
     * String fields start empty rather than null, though they are nullable, so create or direct
     * assignment can still store null.
     */
    var path: String? = ""
    var action: String? = ""
    var type: String? = ""
    var specialParams: String? = ""
    /**
     * Stays null until set; paramsText then yields an empty string.
     */
    var params: List<String>? = null

    constructor()

    constructor(action: String, type: String) {
        this.action = action
        this.type = type
    }

    constructor(action: String, type: String, params: List<String>?) {
        this.action = action
        this.type = type
        this.params = params
    }

    constructor(path: String, action: String, type: String, params: List<String>?) {
        this.path = path
        this.action = action
        this.type = type
        this.params = params
    }

    /**
     * Wraps a single parameter in a one-element list, e.g. id=5 becomes [id=5].
     */
    constructor(action: String, type: String, params: String) : this(action, type, mutableListOf(params))

    /**
     * Copies the array into a list; a null array leaves params null.
     */
    constructor(action: String, type: String, params: Array<String>?) : this(action, type, params?.toMutableList())

    companion object{
        fun create(action: String, type: String, specialParams: String, params: List<String>): LogModel{
            val model = LogModel()
            model.action = action
            model.type = type
            model.specialParams = specialParams
            model.params = params
            return model
        }

        // Every argument has a default, so callers can name just the fields they need; explicit
        // nulls are stored as given.
        fun create(
            path: String? = "",
            action: String? = "",
            type: String? = "",
            specialParams: String? = "",
            params: List<String>? = null
        ): LogModel{
            val model = LogModel()
            model.path = path
            model.action = action
            model.type = type
            model.specialParams = specialParams
            model.params = params
            return model
        }
    }

    /**
     * Recomputed on each read by joining params with combine(","); having no backing field, it is
     * left out of the JSON that toString produces.
     */
    val paramsText:String
        get() {
            return params?.combine(",") ?: ""
        }

    /**
     * Builds a new Gson on every call; HTML escaping is off, so characters such as < and & appear
     * literally in the output.
     */
    override fun toString(): String {
        return GsonBuilder().disableHtmlEscaping().create().toJson(this)
    }
}
