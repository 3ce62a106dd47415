/*
 * Holds status-code strings and a default error message; ResponseModel starts from the net-fail
 * code and message, and treats only the success code as success.
 */
package com.mivalio.libcommon.net.cons

/**
 * 用于网络请求相关状态码
 */
object ErrorCode {
    const val ERRCODE_EXCEPTION = "99999"
    const val ERRCODE_NET_FAIL = "99998"
    const val ERRCODE_RESPONSE_NULL = "99999"
    const val ERROR_MSG = "网络或系统错误，请稍后重试"
    const val ERRCODE_SUCCESS = "00000"
    const val ERRCODE_SESSION_INVALID = "A0230"
    const val ERRCODE_SESSION_INVALID_FORBIDDEN = "A0231";
}
