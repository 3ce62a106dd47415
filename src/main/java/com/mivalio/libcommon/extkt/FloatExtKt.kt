package com.mivalio.libcommon.extkt

import android.content.res.Resources
import android.util.TypedValue

/**
 * 将dp转为px
 */
fun Float.dp() : Float =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics)


/**
 * 按px单位换算
 */
fun Float.px() : Float =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
    this,
    Resources.getSystem().displayMetrics)
