package com.mivalio.libcommon.net.api

/**
 *Description: 过滤当前session是否失效
 */

interface NetSessionExpiredFilter {
    /**
     * false: session有效
     * true: session失效
     */
    fun isSessionInvalid(resultCode: String, msg: String?):Boolean
}
