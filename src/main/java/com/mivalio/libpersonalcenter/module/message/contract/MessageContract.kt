/*
 * Callbacks that the message list screen gives its presenter: one delivers a fetched page of
 * messages, the other ends the list's loading state.
 */
package com.mivalio.libpersonalcenter.module.message.contract

import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libpersonalcenter.module.message.model.response.UserMessageListResponse
import com.mivalio.libpersonalcenter.module.message.presenter.MessagePresenter
import java.util.ArrayList

interface MessageContract : BaseView<MessagePresenter> {
    fun loadDataSuccess(list: ArrayList<UserMessageListResponse>)

    fun loadDataComplete()
}
