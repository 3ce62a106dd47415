/*
 * The three request body encodings an HTTP call can use.
 */
package com.mivalio.libcommon.net.cons

/**
 * 请求体类型，HttpManager按引用比较
 */
enum class ContentType {
    FORM_URLENCODED, JSON, MULTIPART;
}
