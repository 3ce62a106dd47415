/*
 * OkHttp interceptor that times each call and logs the request through logE. For POST it also logs
 * the parameters or body, and for every call the response code and body text. Reading the response
 * body consumes it, so the interceptor returns a copy of the response with a new body built from
 * the text it read and the original media type. Form bodies are printed as name=value pairs and
 * multipart bodies only as a part count. Other bodies are written into a buffer and read as UTF-8.
 */
package com.mivalio.libcommon.net.okhttp

import com.mivalio.libcommon.extkt.logE

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

/**
 * 日志拦截器
 */
class LogInterceptor : Interceptor {
    private val TAG = "LogInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val begin = System.currentTimeMillis()
        // The measured duration covers the rest of the chain, including the network call, in
        // milliseconds.
        val response = chain.proceed(chain.request())
        val end = System.currentTimeMillis()
        val duration = end - begin
        val resBody = response.body
        val mediaType = resBody!!.contentType()
        // string() reads the whole body into memory and closes it, so nothing downstream could
        // read it again without the rebuilt body returned below.
        val result = resBody.string()

        logE(TAG, "\n┌--------------------------------Start--------------------------------")
        logE(TAG, "| $request")
        if ("POST" == request.method) {
            val sb = StringBuilder()
            if (request.body is FormBody) {
                val body = request.body as FormBody
                var i = 0
                val size = body.size
                while (i < size) {
                    sb.append(body.name(i) + "=" + body.value(i) + ",")
                    i++
                }
                // Example: fields a=1 and b=2 give "a=1,b=2," and the trailing comma is cut to
                // "a=1,b=2".
                if (sb.endsWith(",")) {
                    sb.delete(sb.length - 1, sb.length)
                }
                logE(TAG, "| RequestParams:{$sb}")
            } else if (request.body is MultipartBody) {
                // size counts parts, not bytes.
                logE(TAG, "| MultipartBody:file size " + (request.body as MultipartBody).size)
            } else {
                logE(TAG, "| RequestJson:" + bodyToString(request.body!!))
            }
        }

        logE(TAG, "| Response:code=${response.code}\n| $result")
        logE(TAG, "└-----------------------------End:" + duration + "毫秒--------------------------------")

        return response.newBuilder()
            .body(result.toResponseBody(mediaType))
            .build()
    }

    private fun bodyToString(requestBody: RequestBody): String {
        // Returned unchanged when writing the body fails with an IOException.
        var result = "error"
        try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            result = buffer.readUtf8()
        } catch (e: IOException) {
        }
        return result
    }

}
