/*
 * Paging state for lists: a refresh restarts at page 1, loading more asks for the page after
 * current, and a current of 1 or less counts as the first page.
 */
package com.mivalio.libcommon.net.model

import com.mivalio.libcommon.net.util.json.JsonUtil

import java.io.Serializable

/**
 * @param current  页码
 * @param pages    页数
 */
class ResponsePagination : Serializable {
    var current = 1
    var size = 0
    var pages = 0
    var total = 0

    /**
     * Example: with current = 3, loading more gives 4 and a refresh gives 1.
     */
    fun getNextPage(isRefresh: Boolean): Int {
        return if (isRefresh) {
            1
        } else {
            current + 1
        }
    }

    /**
     * Parses a new object from JSON and ignores this instance's values; a null result or any
     * exception yields a default with current = 1.
     */
    fun from(paginationJson: String): ResponsePagination {
        return try {
            JsonUtil.fromJson(paginationJson, ResponsePagination::class.java)!!
        } catch (e: Exception) {
            ResponsePagination()
        }
    }

    fun isFirstPage(): Boolean {
        return current <= 1
    }
}
