/*
 * Base presenter that holds a nullable view and forwards toast, loading and log calls to it. Once
 * detachView clears mView, these calls are dropped. Paging helpers read mPagination, which
 * setPagination stores, and fall back to first-page defaults while it is null.
 */
package com.mivalio.libcommon.basemvp

import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.net.model.ResponsePagination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class BasePresenter<V : IView> : IPresenter<V> {

    var mView: V? = null
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    fun getLifecycleScope(): CoroutineScope {
        // Uses the view's own scope when a view is attached, otherwise a lazily created scope on
        // the Main dispatcher.
        return mView?.coroutineScope() ?: coroutineScope
    }

    open fun attachView(view: V) {
        mView = view
    }

    open fun detachView() {
        mView = null
    }

    fun showToast(msg: String) {
        mView?.showToast(msg)
    }

    fun showLoading() {
        mView?.showLoading()
    }

    fun showLoading(content: String) {
        mView?.showLoading(content)
    }

    fun hideLoading() {
        mView?.hideLoading()
    }

    fun sendLog(logModel: LogModel) {
        mView?.sendLog(logModel)
    }

    open var mPagination: ResponsePagination? = null

    open fun setPagination(page: ResponsePagination) {
        mPagination = page
    }

    open fun getPage(isRefresh: Boolean): Int = mPagination?.getNextPage(isRefresh) ?: 1

    open val PAGE_SIZE = 10

    open fun isFirstPage(): Boolean = mPagination?.isFirstPage() ?: false

    /**
     * With no pagination both sides are 1, so isLast is true and hasMore is false. With current 2
     * and pages 5, isLast is false.
     */
    open fun isLast(): Boolean = (mPagination?.current ?: 1) >= (mPagination?.pages ?: 1)

    open fun hasMore(): Boolean = !isLast()

    open fun getCurrentPage() = mPagination?.current ?: 1
    fun getTotal(): Int = mPagination?.total ?: 0
}
