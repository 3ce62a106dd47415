/*
 * Adds a page size, ten unless changed, to the request data that subclasses inherit.
 */
package com.mivalio.libcommon.net.model

/**
 * 分页请求，pageSize随其余字段一起发送
 */
abstract class RequestPageData : RequestData() {
    var pageSize: Int = 10
}
