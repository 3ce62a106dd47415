/*
 * Turns a request path into a full URL, passing absolute http or https paths through unchanged and
 * joining relative ones onto the base URL stored in NetConfig.
 */
package com.mivalio.libcommon.net

import com.mivalio.libcommon.extkt.notNullValue
import com.mivalio.libcommon.net.api.NetConfig

/**
 *Description: 拼接URL
 */
object UrlConfig {

    private val REQUEST_URL_FORMAT = "%s/%s"

    fun getRequestUrl(path: String): String {
        val baseUrl = NetConfig.getRequestUrl().notNullValue()
        val targetUrl = NetConfig.getRequestUrl().notNullValue()
        if (path.startsWith("https://") or path.startsWith("http://")){
            return path
        }else{
            return getRequestUrl(baseUrl, path)
        }
    }

    fun getRequestUrl(serverUrl: String, path: String): String {
        // Strips one leading slash from path and one trailing slash from serverUrl, then joins
        // them with a single slash, e.g. "host/" and "/v1/user" give "host/v1/user".
        val filterPath = if (path.startsWith(
                "/"
            )
        ) path.substringAfter("/") else path
        val filterServerUrl =
            if (serverUrl.endsWith("/")) serverUrl.substringBeforeLast("/") else serverUrl
        return String.format(REQUEST_URL_FORMAT, filterServerUrl, filterPath)
    }
}
