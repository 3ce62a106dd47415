package com.mivalio.libcommon.extkt

import android.content.res.Resources
import android.util.TypedValue

/**
 * 将int转为px
 */
fun Int.dp() : Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics).toInt()

/**
 * 将px转为int
 */
fun Int.px() : Int =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
    toFloat(),
    Resources.getSystem().displayMetrics).toInt()
