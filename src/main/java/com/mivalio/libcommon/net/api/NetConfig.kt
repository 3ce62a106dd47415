/*
 * Holds process-wide network settings in one object: base and H5 URLs, the header supplier,
 * fallback error messages, the session-expiry filter and the HTTP client. The init block fills in
 * defaults on first access: one shared fallback message for failure, null response and request
 * exception, an OKHttpClientImpl, and a filter that never reports expiry. The URLs and
 * headerConfig stay null until the app sets them, so they must be set before code such as
 * UrlConfig builds relative URLs. Setters return the object itself so calls can be chained.
 */
package com.mivalio.libcommon.net.api

import com.mivalio.libcommon.net.okhttp.IHttpClient
import com.mivalio.libcommon.net.okhttp.OKHttpClientImpl

/**
 *Description:  网络配置(http header 请求URL等)
 */
object NetConfig {

    @JvmField var headerConfig: NetHeaderConfig? = null
    private var requestUrl: String? = null
    private var requestH5Url: String? = null
    @JvmField var netResponseNullMsg: String? = null
    @JvmField var netRequestExceptionMsg: String? = null
    @JvmField var netFailMsg: String? = null
    @JvmField var sessionExpiredFilter: NetSessionExpiredFilter? = null//回话过期过滤器
    @JvmField var httpClient: IHttpClient? = null //okHttpClient 实现

    /**
     * Runs once when the object is first loaded; later setter calls override these defaults.
     */
    init {
        init()
    }

    private fun init() {
        setNetFailMsg("网络或系统错误，请稍后重试")
            .setNetResponseNullMsg("网络或系统错误，请稍后重试")
            .setNetRequestExceptionMsg("网络或系统错误，请稍后重试")
            .setHttpClient(
                OKHttpClientImpl()
            )
            .setSessionExpiredFilter(object : NetSessionExpiredFilter{
                // Returning false marks every session as still valid, so no result code or message
                // is treated as an expired session.
                override fun isSessionInvalid(resultCode: String, msg: String?): Boolean {
                    return false
                }
            })
    }

    fun getHeaderConfig(): NetHeaderConfig? = headerConfig

    fun setHeaderConfig(headerConfig: NetHeaderConfig?): NetConfig {
        this.headerConfig = headerConfig
        return this
    }

    fun getRequestUrl(): String? = requestUrl

    fun setRequestUrl(requestUrl: String?): NetConfig {
        this.requestUrl = requestUrl
        return this
    }

    fun getRequestH5Url(): String? = requestH5Url

    fun setRequestH5Url(requestH5Url: String?): NetConfig {
        this.requestH5Url = requestH5Url
        return this
    }

    fun getNetResponseNullMsg(): String? = netResponseNullMsg

    fun setNetResponseNullMsg(netResponseNullMsg: String?): NetConfig {
        this.netResponseNullMsg = netResponseNullMsg
        return this
    }

    fun getNetRequestExceptionMsg(): String? = netRequestExceptionMsg

    fun setNetRequestExceptionMsg(netRequestExceptionMsg: String?): NetConfig {
        this.netRequestExceptionMsg = netRequestExceptionMsg
        return this
    }

    fun getNetFailMsg(): String? = netFailMsg

    fun setNetFailMsg(netFailMsg: String?): NetConfig {
        this.netFailMsg = netFailMsg
        return this
    }

    fun getSessionExpiredFilter() = sessionExpiredFilter

    fun setSessionExpiredFilter(sessionExpiredFilter: NetSessionExpiredFilter?): NetConfig{
        this.sessionExpiredFilter = sessionExpiredFilter
        return this
    }

    fun getHttpClient(): IHttpClient? {
        return httpClient
    }

    fun setHttpClient(httpClient: IHttpClient?):NetConfig{
        this.httpClient = httpClient
        return this
    }
}
