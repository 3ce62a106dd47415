/*
 * An edit text whose filter chain always ends with an emoji filter: setFilters drops any copy of
 * it from the incoming array and appends it once. The filter rebuilds each inserted span without
 * the matching code points.
 */
package com.mivalio.libpersonalcenter.widget.dialog

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 过滤表情符号的输入框；setFilters 传入的过滤器之外始终保留表情过滤
 */
class FilterEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val emojiFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var i = start
        var removed = false
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val count = Character.charCount(codePoint)
            // Walks by code point, so a surrogate pair is kept or dropped as one character.
            if (isEmoji(codePoint)) removed = true else kept.appendCodePoint(codePoint)
            i += count
        }
        // Returning null tells InputFilter to accept the input unchanged; the rebuilt text is
        // returned only when something was removed.
        if (removed) kept else null
    }

    init {
        // Runs setFilters again once emojiFilter exists, because a setFilters call during the
        // superclass constructor ran without it.
        filters = filters
    }

    override fun setFilters(filters: Array<out InputFilter>?) {
        val list = filters?.filter { it !== emojiFilter }?.toMutableList() ?: mutableListOf()
        // 父类构造时 emojiFilter 还未初始化
        @Suppress("SENSELESS_COMPARISON")
        if (emojiFilter != null) list.add(emojiFilter)
        super.setFilters(list.toTypedArray())
    }

    private fun isEmoji(codePoint: Int): Boolean {
        // A code point matches if it is an unpaired surrogate or falls in a listed range. For
        // example, 0x1F600 lies in 0x1F000..0x1FAFF and is removed, while 'A' (0x41) is kept.
        return Character.getType(codePoint) == Character.SURROGATE.toInt() ||
                codePoint in 0x1F000..0x1FAFF ||
                codePoint in 0x2600..0x27BF ||
                codePoint in 0xFE00..0xFE0F ||
                codePoint == 0x200D
    }
}
