/*
 * Callbacks a screen gives its presenter: a coroutine scope, toasts, loading indicators, log
 * sending and a context that may be null.
 */
package com.mivalio.libcommon.basemvp

import android.content.Context

import com.mivalio.libcommon.log.LogModel

import kotlinx.coroutines.CoroutineScope

interface IView {

    fun coroutineScope(): CoroutineScope
    fun showToast(msg: String)
    fun showLoading(content: String)
    fun showLoading()
    fun hideLoading()
    fun sendLog(logModel: LogModel)
    fun getContext(): Context?
}
