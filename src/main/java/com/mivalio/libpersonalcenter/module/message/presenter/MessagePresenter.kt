/*
 * Loads the message list one page at a time and marks single messages read on the server. loadData
 * asks for a page chosen from the refresh flag, passes the server's pagination to setPagination,
 * and then hands the rows to the view. setMessageRead runs silently and gives the view no result
 * either way.
 */
package com.mivalio.libpersonalcenter.module.message.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.net.model.ResponsePagination
import com.mivalio.libpersonalcenter.module.message.contract.MessageContract
import com.mivalio.libpersonalcenter.module.message.model.request.SetMessageReadRequest
import com.mivalio.libpersonalcenter.module.message.model.request.UserMessageListRequest
import com.mivalio.libpersonalcenter.module.message.model.response.UserMessageListResponse

/**
 * 我的消息：分页列表与已读
 */
class MessagePresenter : BasePresenter<MessageContract>() {

    fun loadData(isRefresh: Boolean) {
        val request = UserMessageListRequest()
        // The page number comes from getPage with the refresh flag, and each page asks for
        // PAGE_SIZE rows.
        request.pageNum = getPage(isRefresh)
        request.pageSize = PAGE_SIZE
        request.request(getLifecycleScope(), object : HttpManager.ResultCallback<ArrayList<UserMessageListResponse>>() {
            // 在 onSuccess 之前回调，视图据此区分首页与加载更多
            override fun page(page: ResponsePagination) {
                setPagination(page)
            }

            override fun onSuccess(result: ArrayList<UserMessageListResponse>) {
                mView?.loadDataSuccess(result)
            }

            override fun onFailure(code: String, msg: String) {
                showToast(msg)
                // On failure, loadDataComplete is the only view call; on success the view hears
                // only through loadDataSuccess.
                mView?.loadDataComplete()
            }
        })
    }

    fun setMessageRead(messageId: Int) {
        SetMessageReadRequest().apply {
            this.messageId = messageId
        }.request(getLifecycleScope(), object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {}

            // Both callbacks are empty: a failed mark-read shows nothing, and nothing in the view
            // is rolled back.
            override fun onFailure(code: String, msg: String) {}
        })
    }
}
