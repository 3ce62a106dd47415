/*
 * Common response envelope with a status code, a message, flat paging counters and an untyped data
 * field. It starts out as a failure carrying the default error message. isSuccess becomes true
 * only after code is set to the success code, for example by parsing or create(). Each read of
 * pagination copies the paging counters into a ResponsePagination object.
 */
package com.mivalio.libcommon.net.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivalio.libcommon.net.cons.ErrorCode
import com.mivalio.libcommon.net.util.json.JsonUtil

/**
 * @param code  状态码
 * @param msg   错误信息
 * @param data  响应数据
 * @param pagination 分页数据
 */
open class ResponseModel : NetBaseModel() {
    /**
     * Defaults to the net-fail code, so a model that was never filled in reads as a failure.
     */
    var code = ErrorCode.ERRCODE_NET_FAIL
    var msg: String? = ErrorCode.ERROR_MSG
    var pages: Int = 0
    var size: Int = 0
    var current: Int = 1
    var total: Int = 0
    var data: Any? = null


    @JSONField(serialize = false, deserialize = false)
    @Transient
    var pagination: ResponsePagination = ResponsePagination()
        get() {
            // Recreates the object when deserialization left the field null.
            if ((field as ResponsePagination?) == null) field = ResponsePagination()
            // Copies the flat fields on every read, so later changes to current or total appear on
            // the next read, and writes to the returned object are overwritten then.
            field.apply {
                current = this@ResponseModel.current
                size = this@ResponseModel.size
                pages = this@ResponseModel.pages
                total = this@ResponseModel.total
            }
            return field
        }


    /**
     * Turns the untyped data back into JSON text, so a caller can parse it into a concrete type.
     */
    @get:JSONField(serialize = false) val data_2: String? get() {
        return JsonUtil.toJson(data)
    }

    val isSuccess: Boolean
        get() = code == ErrorCode.ERRCODE_SUCCESS

    companion object {
        /**
         * Builds a model with only code and message set; paging fields keep their defaults and
         * data stays null.
         */
        fun create(code: String, message: String?): ResponseModel {
            return ResponseModel().apply {
                this.code = code
                this.msg = message
            }
        }
    }
}
