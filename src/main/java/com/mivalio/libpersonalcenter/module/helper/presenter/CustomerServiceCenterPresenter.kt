/*
 * Presenter that loads the customer service questions for one type and hands the list to the view.
 * The loading indicator is shown until the request finishes either way.
 */
package com.mivalio.libpersonalcenter.module.helper.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpersonalcenter.module.helper.contract.CustomerServiceCenterContract
import com.mivalio.libpersonalcenter.module.helper.model.request.CustomQuestionListRequest
import com.mivalio.libpersonalcenter.module.helper.model.response.CustomQuestionListResponse

import java.util.ArrayList

class CustomerServiceCenterPresenter : BasePresenter<CustomerServiceCenterContract>() {
    fun getQuestionList(type:Int){
        showLoading()
        val request = CustomQuestionListRequest()
        request.type =type
        // A page size of Int.MAX_VALUE asks for every question in a single page, so no follow-up
        // page is requested.
        request.pageSize = Int.MAX_VALUE
        request.coroutineScope(getLifecycleScope()).request(object :HttpManager.ResultCallback<ArrayList<CustomQuestionListResponse>>(){
            override fun onSuccess(result: ArrayList<CustomQuestionListResponse>) {
                hideLoading()
                mView?.showQuestionList(result)
            }

            // On failure, the server's message is shown as a toast and the view's list is left as
            // it was.
            override fun onFailure(code: String, msg: String) {
                hideLoading()
                showToast(msg)
            }
        })
    }
}
