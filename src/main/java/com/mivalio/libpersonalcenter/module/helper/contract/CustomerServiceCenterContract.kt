/*
 * View contract that receives the full customer question list from CustomerServiceCenterPresenter
 * when the request succeeds.
 */
package com.mivalio.libpersonalcenter.module.helper.contract

import com.mivalio.libcommon.basemvp.IView
import com.mivalio.libpersonalcenter.module.helper.model.response.CustomQuestionListResponse

import java.util.ArrayList

interface CustomerServiceCenterContract : IView{
    fun showQuestionList(questionListResponses:ArrayList<CustomQuestionListResponse>)
}
