/*
 * Turns a raw response string into a ResponseModel plus a typed payload, with the path chosen by
 * the CodeFilter. For a non-standard filter, the whole string is the payload and a synthetic code
 * is set. Otherwise the string is read as a ResponseModel envelope, and its data_2 field is parsed
 * to the requested type only when the envelope counts as successful. Callers read responseModel
 * and responseData after parseJson returns.
 */
package com.mivalio.libcommon.net.util

import com.alibaba.fastjson.util.TypeUtils
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.net.api.NetConfig
import com.mivalio.libcommon.net.model.ResponseModel
import com.mivalio.libcommon.net.util.json.JsonUtil
import com.mivalio.libcommon.utils.log.Logger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type

class JsonParse {
    lateinit var responseModel: ResponseModel
        private set
    /**
     * Stays unset when parsing fails on the non-standard path, when the envelope is not
     * successful, or when the fallback fails; reading it then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var responseData: Any
        private set

    fun parseJson(json: String?, type: Type, codeFilter: HttpManager.CodeFilter) {
        // Responses without an envelope record success as code "00000" and a parse failure as
        // "99999", both with no message.
        if (!codeFilter.isStandard()) {
            try {
                responseData = JsonUtil.fromJson<Any>(json, type)
                responseModel = ResponseModel.create("00000", null)
            } catch (e: Exception) {
                Logger.e(e, "解析data报错")
                responseModel = ResponseModel.create("99999", null)
            }
            return
        }
        try {
            try {
                responseModel = JsonUtil.fromJson<ResponseModel>(json, ResponseModel::class.java)
                // The filter can accept codes as success that the envelope's own isSuccess
                // rejects.
                val isSuccess = responseModel.isSuccess || codeFilter.isSuccess(responseModel.code)
                if (isSuccess) {
                    val data = responseModel.data_2
                    try {
                        responseData = JsonUtil.fromJson<Any>(data, type)
                    } catch (e: Exception) {
                        // Empty, null or "null" data only changes the log text; in both cases the
                        // payload falls back to a default from newInstance.
                        if (data == null || data == "" || data == "null") {
                            Logger.e("解析data报错:服务器返回data为空")
                        } else {
                            Logger.e(e, "解析data报错")
                        }
                        responseData = newInstance(type)
                    }
                }
            } catch (e: Exception) {
                // Envelope parse errors and newInstance failures land here and are only printed.
                e.printStackTrace()
            }
        } finally {
            // If the envelope could not be parsed, responseModel was never assigned; this supplies
            // code "99999" with the configured network error message.
            if (!this::responseModel.isInitialized) {
                responseModel = ResponseModel.create("99999", NetConfig.netRequestExceptionMsg)
            }
        }
    }

    /**
     * 构造一个新的指定类型对象
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Maps the raw class to a default value. java.lang.Integer gives 0 (the primitive int class
     * does not match), String gives "", and ArrayList or java.util.List give an empty ArrayList.
     * Any other class is built through its no-argument constructor, which throws if none exists or
     * it is inaccessible.
     */
    private fun newInstance(type: Type): Any {
        val rawClass = TypeUtils.getRawClass(type)
        val o: Any = if (rawClass === Int::class.javaObjectType) { //int默认返回0
            0
        } else if (rawClass === String::class.java) { //String 默认返回""
            ""
        } else if (rawClass === ArrayList::class.java) { //ArrayList 默认返回空ArrayList
            ArrayList<Any>()
        } else if (rawClass === MutableList::class.java) { //List默认返回空ArrayList
            ArrayList<Any>()
        } else {
            rawClass.getDeclaredConstructor().newInstance()
        }
        return o
    }
}
