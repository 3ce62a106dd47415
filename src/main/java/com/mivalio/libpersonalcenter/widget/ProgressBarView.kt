/*
 * Draws a horizontal download bar as three pieces along the vertical centre: a reached line, the
 * percentage text, then an unreached line that fills the rest. Setting max or progress clamps the
 * value and redraws. onMeasure sizes the height to the taller of bar and text, and onDraw splits
 * the width anew on every frame.
 */
package com.mivalio.libpersonalcenter.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.mivalio.libpersonalcenter.R

/**
 * 更新下载进度条：已下载段、百分比文字、未下载段（样式见 R.styleable.UpdataAPPProgressBar）
 */
class ProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max = 100
        set(value) {
            // Zero or a negative value falls back to 100, which keeps the divisions in onDraw away
            // from zero.
            field = if (value > 0) value else 100
            invalidate()
        }

    var progress = 0
        set(value) {
            // Clamped against the current max, so set max before progress.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private var barHeight = dp(2f)
    private var reachedColor = Color.rgb(66, 145, 241)
    private var unreachedColor = Color.rgb(204, 204, 204)
    private var textColor = Color.rgb(66, 145, 241)
    private var prefix = ""
    private var suffix = "%"
    private var textVisible = true
    private val textOffset = dp(4f)

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.UpdataAPPProgressBar, defStyleAttr, 0)
        barHeight = a.getDimension(R.styleable.UpdataAPPProgressBar_updataAPPBarHeight, barHeight)
        max = a.getInt(R.styleable.UpdataAPPProgressBar_updataAPPMax, max)
        // Read after max, so the progress setter clamps against the styled max rather than the
        // default 100.
        progress = a.getInt(R.styleable.UpdataAPPProgressBar_updataAPPProgress, 0)
        reachedColor = a.getColor(R.styleable.UpdataAPPProgressBar_updataAPPReachedBarColor, reachedColor)
        unreachedColor = a.getColor(R.styleable.UpdataAPPProgressBar_updataAPPUnreachedBarColor, unreachedColor)
        textColor = a.getColor(R.styleable.UpdataAPPProgressBar_updataAPPTextColor, textColor)
        prefix = a.getString(R.styleable.UpdataAPPProgressBar_updataAPPPrefix) ?: prefix
        suffix = a.getString(R.styleable.UpdataAPPProgressBar_updataAPPSuffix) ?: suffix
        // Attribute value 0 means visible, and 0 is also the default.
        textVisible = a.getInt(R.styleable.UpdataAPPProgressBar_updataAPPTextVisibility, 0) == 0
        a.recycle()
        textPaint.color = textColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = if (textVisible) textPaint.descent() - textPaint.ascent() else 0f
        // Height is the taller of the bar and the text line, plus vertical padding; resolveSize
        // lets an exact or smaller parent size win.
        val wanted = (maxOf(barHeight, textHeight) + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        // Integer percentage: progress 1 of max 3 shows 33.
        val text = "$prefix${progress * 100 / max}$suffix"
        val textWidth = if (textVisible) textPaint.measureText(text) else 0f
        val gap = if (textVisible) textOffset else 0f
        // With left 0, right 300, text width 30 and gap 8, barWidth is 254. At progress 50 of 100,
        // reachedEnd is 127, the text runs from 135 to 165, and the unreached line runs from 173
        // to 300.
        val barWidth = (right - left - textWidth - gap * 2).coerceAtLeast(0f)
        val reachedEnd = left + barWidth * progress / max

        barPaint.strokeWidth = barHeight
        // At progress 0 the reached line is skipped, and the text starts at the left edge plus the
        // gap.
        if (reachedEnd > left) {
            barPaint.color = reachedColor
            canvas.drawLine(left, centerY, reachedEnd, centerY, barPaint)
        }
        if (textVisible) {
            // Subtracting the mean of descent and ascent centres the text's glyph box on centerY.
            canvas.drawText(text, reachedEnd + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
        val unreachedStart = reachedEnd + textWidth + gap * 2
        // At progress equal to max, unreachedStart lands on right, so no unreached line is drawn.
        if (unreachedStart < right) {
            barPaint.color = unreachedColor
            canvas.drawLine(unreachedStart, centerY, right, centerY, barPaint)
        }
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
