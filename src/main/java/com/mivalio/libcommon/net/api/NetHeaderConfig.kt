/*
 * Contract the app implements to supply app name, token, uid and channel, and to receive a
 * refreshed token.
 */
package com.mivalio.libcommon.net.api

/**
 *Description: 网络请求头参数
 */

interface NetHeaderConfig {
    fun getAppName(): String
    fun getApiToken(): String
    fun getUid(): String
    fun getChannel(): String

    fun refreshToken(token: String)
}
