/*
 * OkHttp-style interceptor that sets the appKey header on every outgoing request, replacing any
 * existing value. When logEnable is true, it logs the URL and status code under the tag WoOpenSdk
 * once the response is back.
 */
package com.mivarix.network

import android.util.Log
import com.mivarix.okhttp3.Interceptor
import com.mivarix.okhttp3.Response

/**
 * 给沃开放平台接口加上 appKey 请求头；logEnable 时打印地址和返回码
 */
internal class HeaderInterceptor(
    private val appKey: String,
    license: String,
    private val logEnable: Boolean
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("appKey", appKey)
            .build()
        val response = chain.proceed(request)
        if (logEnable) {
            Log.d("WoOpenSdk", "${request.url()} -> ${response.code()}")
        }
        return response
    }
}
