/*
 * Offers helpers usable on any receiver: null checks that pick between lambdas, a delayed
 * main-thread call, a debug gate and timing. Logging funnels into the two-argument logE and logD,
 * whose bodies are empty.
 */
package com.mivalio.libcommon.extkt

import com.mivalio.libcommon.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The receiver is ignored; after time milliseconds the action runs on the main dispatcher inside
 * GlobalScope.
 */
fun Any?.postDelay(time: Long, action: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        delay(time)
        action.invoke()
    }
}

fun <T> T.ifNull(nullAction: () -> T): T = this ?: nullAction.invoke()

fun <T> T.ifNotNull(notNullAction: (t: T) -> Unit, nullAction: (() -> Unit)? = null) {
    if (this != null) {
        notNullAction.invoke(this)
    } else {
        nullAction?.invoke()
    }
}

fun String?.ifNotEmpty(notNullAction: (t: String) -> Unit, nullAction: (() -> Unit)? = null) {
    // Both null and "" choose nullAction.
    if (!this.isNullOrEmpty()) {
        notNullAction.invoke(this)
    } else {
        nullAction?.invoke()
    }
}

fun String?.ifNotEmpty(notNullAction: (t: String) -> Unit) {
    ifNotEmpty(notNullAction, null)
}



fun <T> T.notNull(notNullAction: (t: T) -> Unit, nullAction: () -> Unit) {
    ifNotNull(notNullAction, nullAction)
}

/**
 * Only an explicit true shows the toast and runs the action, returning true; null or false returns
 * false.
 */
fun Any?.debug(isDebug: Boolean? = false, debugAction: () -> Unit): Boolean {
    if (isDebug == true) {
        Common.showToast("\u6d4b\u8bd5\u4ee3\u7801")
        debugAction.invoke()
        return true
    }
    return false
}

/**
 * Elapsed wall-clock milliseconds are passed to logE after action returns; an exception from
 * action skips it.
 */
fun Any?.costTime(tag: String = "", action: () -> Unit) {
    val start = System.currentTimeMillis()
    action.invoke()
    (this)?.logE("costTime", "$tag" + "cost time : ${System.currentTimeMillis() - start}")
}

fun Any.printFunName() {
    logE(funName(4))
}

fun Any.funName(): String = funName(4)

fun Any.funName(stackLevel: Int): String = "${this::class.java.simpleName} ${Thread.currentThread().stackTrace[stackLevel].methodName} "

fun Any.logE(msg:String) {
    logE("logTag" ,msg)
}
fun Any.logD(msg:String) {
    logD("logTag" ,msg)
}

fun Any.logE(tag: String ,msg: String) {
    // Logging is disabled.
}

fun Any.logD(tag: String ,msg: String) {
    // Logging is disabled.
}

fun <T>Any?.convertTo() :T {
    return this as T
}
