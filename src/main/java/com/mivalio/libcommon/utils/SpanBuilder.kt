/*
 * Wraps one SpannableStringBuilder and adds spans to it in place; each method returns the same
 * SpanBuilder so calls chain, and build returns that very builder, not a copy.
 */
package com.mivalio.libcommon.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes

/**
 * Chained spans over one text; build() hands back the spanned text. Ranges are [start, end).
 */
class SpanBuilder(text: CharSequence) {
    private val builder = SpannableStringBuilder(text)

    fun clickSpan(start: Int, end: Int, span: ClickableSpan): SpanBuilder {
        // Exclusive on both ends, so text later inserted at start or end is not covered. A start
        // or end outside the text throws IndexOutOfBoundsException.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun color(context: Context, start: Int, end: Int, @ColorRes colorRes: Int): SpanBuilder {
        // The color is resolved once, here, with the context's theme.
        builder.setSpan(ForegroundColorSpan(context.getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * color is a "#RRGGBB" / "#AARRGGBB" string; one that does not parse adds no span.
     */
    fun color(start: Int, end: Int, color: String): SpanBuilder {
        val colorInt = try {
            // Trimmed first, so " #FF0000 " still parses.
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            return this
        }
        builder.setSpan(ForegroundColorSpan(colorInt), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder = builder
}
