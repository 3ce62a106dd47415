package com.mivalio.libad.pri.util.ext

import android.content.Context

/** dp 转 px */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
