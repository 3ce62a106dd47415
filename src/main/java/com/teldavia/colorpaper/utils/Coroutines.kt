/*
 * Launches work on the IO dispatcher in a new scope with no parent, so nothing cancels it except
 * the returned Job.
 */
package com.teldavia.colorpaper.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 不随页面结束的协程，调用方持有 Job 自行取消
 */
object Coroutines {
    fun io(work: suspend CoroutineScope.() -> Unit): Job = CoroutineScope(Dispatchers.IO).launch(block = work)
}
