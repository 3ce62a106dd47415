/*
 * Sends HTTP requests through a pluggable IHttpClient and turns each JSON response into a typed
 * ResultCallback call on the main thread. asyncRequest checks connectivity on the IO dispatcher,
 * async builds the common headers and picks a client method by content type and HTTP method, and
 * getCallBack parses the reply with JsonParse using the callback's captured generic type. Every
 * outcome goes out through the send* helpers, which launch on the shared Main scope.
 * ResultCallback records its type argument by reflection when constructed, and its CodeFilter side
 * decides which response codes count as success.
 */
package com.mivalio.libcommon.net

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.constant.LibCommonConst
import com.mivalio.libcommon.extkt.notNullValue
import com.mivalio.libcommon.net.api.NetConfig
import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libcommon.net.model.RequestUploadData
import com.mivalio.libcommon.net.model.ResponsePagination
import com.mivalio.libcommon.net.okhttp.IHttpClient
import com.mivalio.libcommon.net.okhttp.OKHttpClientImpl
import com.mivalio.libcommon.net.util.JsonParse
import com.mivalio.libcommon.net.util.NetworkDetector
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.log.Logger
import com.mivalio.libcommon.utils.log.LoggerUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HttpManager {
    /**
     * Used as the fallback scope for asyncRequest and, always, for delivering results, so
     * callbacks run on the main thread even when the caller's scope has been cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    const val TAG = "HttpManager"
    private val client: IHttpClient

    /**
     * Runs once on first access of HttpManager, so setting NetConfig.httpClient after that has no
     * effect.
     */
    init {
        // 未配置自定义客户端时使用默认的 OkHttp 实现
        this.client = NetConfig.httpClient ?: OKHttpClientImpl()
    }

    /**
     * A missing network is reported with code "99998", distinct from the "99999" used for request
     * and parse errors, and is delivered on Main via withContext.
     */
    fun asyncRequest(coroutineScope: CoroutineScope?, requestData: RequestData, callback: ResultCallback<*>) {
        (coroutineScope ?: scope).launch(Dispatchers.IO) {
            if (NetworkDetector.detect(HXYQApplication.instance)) {
                async(requestData, callback)
            } else {
                withContext(Dispatchers.Main) {
                    callback.onFailure("99998", NetConfig.netFailMsg ?: "网络或系统错误，请稍后重试")
                }
            }
        }
    }

    private fun async(requestData: RequestData, callback: ResultCallback<*>) {
        // Called before the URL and parameters are read, so anything it adds is included in the
        // request.
        requestData.initGlobalParams()
        val url = requestData.getRequestUrl()
        val header = HashMap<String, String>()
        // A missing header config sends an empty Authorization and a userId of "0".
        header["Authorization"] = NetConfig.headerConfig?.getApiToken() ?: ""
        header["userId"] = NetConfig.headerConfig?.getUid() ?: "0"
        header["X-Qk-Strategy-Code"] = LibCommonConst.strategyCode.notNullValue()
        header["X-Qk-App-Key"] = LibCommonConst.ispAppKey.notNullValue()
        header["App-Version"] = Common.getVersionCode().toString()
        header["App-Channel"] = Common.getChannel().notNullValue()

        // Content types and methods are compared by identity (===). A combination matching no
        // branch sends nothing, and the callback is never invoked.
        if (ContentType.FORM_URLENCODED === requestData.getContentType()) {
            val params = requestData.paramsMap
            // The log tag uses the last URL path segment, so ".../user/login" logs under
            // "HttpManager-login".
            Logger.t("${TAG}-${url.substringAfterLast("/")}").d("%s %s\n%s\n%s\n%s",
                    requestData.getMethodType(), url, requestData.getContentType(), LoggerUtils.toString(header), LoggerUtils.toString(params))

            if (MethodType.POST === requestData.getMethodType()) {
                client.doPostAsync(url, header, params, getCallBack(url, callback))
            } else if (MethodType.GET === requestData.getMethodType()) {
                client.doGetAsync(url, header, params, getCallBack(url, callback))
            } else if (MethodType.PUT === requestData.getMethodType()) {
                client.doPutAsync(url, header, params, getCallBack(url, callback))
            } else if (MethodType.DELETE === requestData.getMethodType()) {
                client.doDeleteAsync(url, header, params, getCallBack(url, callback))
            } else if (MethodType.PATCH === requestData.getMethodType()) {
                client.doPatchAsync(url, header, params, getCallBack(url, callback))
            }
        } else if (ContentType.JSON === requestData.getContentType()) {
            val paramsJson = requestData.paramsJson
            Logger.t("${TAG}-${url.substringAfterLast("/")}").d("%s %s\n%s\n%s\n%s",
                    requestData.getMethodType(), url, requestData.getContentType(), LoggerUtils.toString(header), paramsJson)

            if (MethodType.POST === requestData.getMethodType()) {
                client.doPostJsonAsync(url, header, requestData.paramsJson, getCallBack(url, callback))
            } else if (MethodType.GET === requestData.getMethodType()) {
                // GET carries no body, so JSON-typed GET requests send the map parameters instead
                // of paramsJson.
                val params = requestData.paramsMap
                client.doGetAsync(url, header, params, getCallBack(url, callback))
            } else if (MethodType.PUT === requestData.getMethodType()) {
                client.doPutJsonAsync(url, header, requestData.paramsJson, getCallBack(url, callback))
            } else if (MethodType.DELETE === requestData.getMethodType()) {
                client.doDeleteJsonAsync(url, header, requestData.paramsJson, getCallBack(url, callback))
            } else if (MethodType.PATCH === requestData.getMethodType()) {
                client.doPatchJsonAsync(url, header, requestData.paramsJson, getCallBack(url, callback))
            }
        } else if (ContentType.MULTIPART === requestData.getContentType()) {
            // Multipart is only sent when the request is a RequestUploadData; any other multipart
            // request is dropped silently.
            if (requestData is RequestUploadData) {
                client.doUploadAsync(url, header, requestData.getUploadFiles(), requestData.getUploadFileProgressListener(), getCallBack(url, callback))
            }
        }
    }

    private fun getCallBack(url: String, callback: ResultCallback<*>): IHttpClient.CallBack = object : IHttpClient.CallBack {
        override fun onResponse(jsonStr: String) {
            // 服务器返回的可能处理过了，真实的json字符串请参考tag为LogInterceptor的日志
            try {
            // The pretty-printed copy exists only for the log. Any exception thrown here or during
            // parsing is caught below and reported as "99999" with netRequestExceptionMsg.
            val prettyJson = JSON.toJSONString(
                    JSON.parseObject(jsonStr),
                    SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteDateUseDateFormat,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteNullListAsEmpty)
            Logger.t("${TAG}-${url.substringAfterLast("/")}")
                    .d(String.format("请求地址: %s\n服务器返回的可能处理过的json，如果需要服务器返回的真实字符串，请参考tag为LogInterceptor的日志:\n%s",
                            url, prettyJson))
                if (jsonStr != "") {
                    val parse = JsonParse()
                    // JsonParse gets callback.mType so that responseData is built as the
                    // callback's declared type T.
                    parse.parseJson(jsonStr, callback.mType, callback)
                    val responseModel = parse.responseModel
                    // Success is either the model's own flag or the callback's code check, which
                    // defaults to "00000". The pagination callback is launched before the success
                    // callback.
                    if (responseModel.isSuccess || callback.isSuccess(responseModel.code)) {
                        sendPageCallBack(callback, responseModel.pagination)
                        sendSuccessCallBack(callback, parse.responseData)   //返回正确信息
                    } else if (NetConfig.sessionExpiredFilter?.isSessionInvalid(responseModel.code, responseModel.msg) == true) {
                        return
                    } else {
                        sendFailCallback(callback, responseModel.code, responseModel.msg)
                    }
                } else {
                    sendFailCallback(callback, "99999", NetConfig.netResponseNullMsg)   //单独处理服务器返回为空的错误
                }
            } catch (e: Exception) {
                sendFailCallback(callback, "99999", NetConfig.netRequestExceptionMsg)
            }
        }

        override fun onFailure(e: Exception?) {
            // The failure is reported to the caller with a generic message, while the real
            // exception text goes only to the error log.
            sendFailCallback(callback, "99999", NetConfig.netRequestExceptionMsg)
            Logger.t(TAG).e("url:%s\nerror message:%s", url, e?.message)
        }
    }

    /**
     * A null msg is replaced by the default Chinese error text. Exceptions thrown by the callback
     * itself are printed and swallowed so they cannot crash the main thread.
     */
    private fun sendFailCallback(callback: ResultCallback<*>?, code: String, msg: String?) {
        scope.launch {
            try {
                callback?.onFailure(code, msg ?: "网络或系统错误，请稍后重试")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendSuccessCallBack(callback: ResultCallback<*>?, responseBody: Any?) {
        scope.launch {
            try {
                // A null response body throws inside the try, so onSuccess is skipped and the
                // caller gets neither success nor failure.
                callback?.onSuccessAny(responseBody!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendPageCallBack(callback: ResultCallback<*>?, page: ResponsePagination?) {
        scope.launch {
            try {
                // With no pagination in the response, the !! throws and page is not called.
                callback?.page(page!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     *  自定义一个结果回调类
     * 自定义CallBack时须重写onSuccess和onFailure方法
     * onSuccess在请求成功且code等于00000时调用
     * onFailure在请求失败或者是code不等于00000时调用
     *
     */
    abstract class ResultCallback<T> : CodeFilter {
        /**
         * Holds the type argument resolved from the concrete subclass, for example User for object
         * : ResultCallback<User>().
         */
        var mType: Type

        constructor() {
            //已经被编译擦拭了，在运行的时候无法通过普通的方法去获取自己定义的类当中的泛型参数金通过这种方式解决
            mType = getSuperclassTypeParameter(javaClass)
        }

        fun onSuccessAny(obj: Any) {
            // This is an unchecked cast. If the parsed object does not match T, the
            // ClassCastException surfaces inside sendSuccessCallBack's try and is only printed.
            onSuccess(obj as T)
        }

        override fun isSuccess(code: String): Boolean {
            // The default success code; subclasses override it to accept other codes.
            return "00000" == code
        }

        abstract fun onSuccess(result: T)

        abstract fun onFailure(code: String, msg: String)



        /**
         * An optional hook with a default no-op; override it to receive pagination from successful
         * responses.
         */
        open fun page(page: ResponsePagination) {}


        companion object {
            /**
             * 通过反射获取泛型
             */
            fun getSuperclassTypeParameter(subclass: Class<*>): Type {
                // Only the direct superclass is inspected. A subclass extending ResultCallback
                // raw, or through a non-generic intermediate class, gets a plain Class here and
                // fails the check below.
                val superclass = subclass.genericSuperclass
                if (superclass is Class<*>) {
                    throw RuntimeException("请填入 ResultCallback<T> 中的泛型")
                }
                val parameterized = superclass as ParameterizedType
                // For ResultCallback<List<User>> this returns the full parameterized List<User>
                // type, not just List.
                return parameterized.actualTypeArguments[0]
            }
        }
    }

    /**
     * 判断返回码的接口，由业务依据需要实现
     */
    interface CodeFilter {

        /**
         * 是否为标准返回体
         */
        fun isStandard(): Boolean {
            // Defaults to treating every response as standard; nothing in HttpManager calls it.
            return true
        }

        /**
         * 是否为标准成功标记
         */
        fun isSuccess(code: String): Boolean
    }
}
