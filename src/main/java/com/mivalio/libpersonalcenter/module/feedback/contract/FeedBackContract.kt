/*
 * View callback for the feedback screen, notified when the server accepts a submitted feedback.
 */
package com.mivalio.libpersonalcenter.module.feedback.contract

import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libpersonalcenter.module.feedback.presenter.FeedBackPresenter

interface FeedBackContract : BaseView<FeedBackPresenter> {
    fun addFeedBackSuccess()
}
