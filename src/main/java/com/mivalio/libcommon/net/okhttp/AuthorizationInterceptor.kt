/*
 * OkHttp interceptor that adds an Authorization header, taken from the API token in
 * NetConfig.headerConfig, to each outgoing request. It passes the response through unchanged. When
 * no header config is set, the request goes out without that header. A private helper can build a
 * response whose body is a serialized ResponseModel with a given code and message, keeping the
 * original body's content type.
 */
package com.mivalio.libcommon.net.okhttp

import com.mivalio.libcommon.net.api.NetConfig
import com.mivalio.libcommon.net.model.ResponseModel

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthorizationInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val headConfig = NetConfig.headerConfig

        //添加authorization
        headConfig?.apply {
            // addHeader appends rather than replaces, so a request that already carries an
            // Authorization header ends up with two.
            requestBuilder.addHeader("Authorization", this.getApiToken().toString())
        }
        val response = chain.proceed(requestBuilder.build())
        response.code
        return response
    }

    private fun createResponse(response: Response, code: String, msg: String?): Response {
        val ResponseString: String = ResponseModel.create(code, msg).toJson()
        // Throws if the original response has no body, since its content type is reused.
        val body: ResponseBody = ResponseString.toResponseBody(response.body!!.contentType())
        return response.newBuilder()
            .body(body)
            .build()
    }
}
