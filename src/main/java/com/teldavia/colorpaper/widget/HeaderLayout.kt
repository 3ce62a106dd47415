/*
 * Title bar view that inflates its own layout into itself and reads three optional XML attributes
 * for the centre title text, its colour and the left icon; code can later replace the title and
 * attach a click action to the left icon.
 */
package com.teldavia.colorpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.teldavia.colorpaper.R

/**
 * 通用标题栏：左侧返回图标、居中标题（common_header_layout）。
 * XML 属性 center_text / center_textcolor / left_image 设置标题、标题颜色和返回图标。
 */
class HeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleLeftView: ImageView
    private val titleCenterView: TextView

    init {
        // Inflating with this as root must come before the findViewById calls, which look among
        // the new children.
        LayoutInflater.from(context).inflate(R.layout.common_header_layout, this)
        titleLeftView = findViewById(R.id.titleLeftView)
        titleCenterView = findViewById(R.id.titleCenterView)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderLayout)
        typedArray.getString(R.styleable.HeaderLayout_center_text)?.let { titleCenterView.text = it }
        // Only attributes actually given override the layout; a left_image of 0 means none, so the
        // layout's own icon stays.
        if (typedArray.hasValue(R.styleable.HeaderLayout_center_textcolor)) {
            titleCenterView.setTextColor(typedArray.getColor(R.styleable.HeaderLayout_center_textcolor, 0))
        }
        val leftImage = typedArray.getResourceId(R.styleable.HeaderLayout_left_image, 0)
        if (leftImage != 0) {
            titleLeftView.setImageResource(leftImage)
        }
        typedArray.recycle()
    }

    fun setMidText(text: String?) {
        // A null title clears the text.
        titleCenterView.text = text ?: ""
    }

    fun setOnLeftImageViewClickListener(listener: () -> Unit) {
        titleLeftView.setOnClickListener { listener() }
    }
}
