package com.teldavia.colorpaper.widget.refreshheader

import android.content.Context
import android.util.AttributeSet

/**
 * 全局下拉刷新头：Material 风格圆形进度
 */
class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.header.MaterialHeader(context, attrs)
