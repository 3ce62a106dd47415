/*
 * Wires a SmartRefreshLayout to one loader callback and closes each load with the matching finish
 * call.
 */
package com.mivalio.libcommon.extkt.third

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Pull to refresh calls loadData(true), load more calls loadData(false).
 */
fun SmartRefreshLayout.init(loadData: (isRefresh: Boolean) -> Unit) {
    setOnRefreshListener { loadData(true) }
    setOnLoadMoreListener { loadData(false) }
}

/**
 * Ends the refresh (first page) or the load more, and turns load more off when nothing is left.
 */
fun SmartRefreshLayout.complete(isFirst: Boolean, hasMore: Boolean) {
    if (isFirst) {
        finishRefresh()
    } else {
        finishLoadMore()
    }
    // Set in both branches, so a refresh that still has more pages turns load more back on.
    setNoMoreData(!hasMore)
}
