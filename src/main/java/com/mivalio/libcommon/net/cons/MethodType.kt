/*
 * HTTP verbs a RequestData reports; uploads are always POST.
 */
package com.mivalio.libcommon.net.cons

enum class MethodType {
    GET, POST, PUT, DELETE, PATCH;
}
