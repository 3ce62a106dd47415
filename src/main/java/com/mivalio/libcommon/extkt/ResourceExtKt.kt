/*
 * Resolves resource ids against the application instance held by HXYQApplication.
 */
package com.mivalio.libcommon.extkt

import android.app.Application

import com.mivalio.libcommon.base.HXYQApplication

fun appContext(): Application = HXYQApplication.instance

fun Int.string() = appContext().getString(this)
fun Int.string(vararg arg: Any) = appContext().getString(this, *arg)

fun Int.color() = appContext().getColor(this)

fun Int.dimen() = appContext().resources.getDimension(this)

fun Int.dimenFloat() = dimen()

/**
 * toInt truncates, so 12.7 pixels becomes 12.
 */
fun Int.dimenInt() = dimen().toInt()
