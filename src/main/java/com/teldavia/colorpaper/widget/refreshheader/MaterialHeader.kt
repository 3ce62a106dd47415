/*
 * Pull-to-refresh header: a white circle centred in a box at least 70 dp high holds a circular
 * progress drawable. While pulling, onMoving grows the arc and arrow with the pull fraction and
 * records how far the pull passes the header height; onStartAnimator switches to spinning,
 * onFinish stops it, and onStateChanged resets arc and arrow when the header is back at rest or a
 * new pull begins. When enabled, dispatchDraw paints the overshoot as a curved wave behind the
 * circle.
 */
package com.teldavia.colorpaper.widget.refreshheader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 全局下拉刷新头：Material 风格圆形进度（下拉时箭头随距离展开，刷新时转圈），可选下拉超出部分的波浪背景
 */
class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val circleSize = dp(40)
    private val progress = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        arrowEnabled = true
    }
    private val circleView = ImageView(context).apply {
        background = ShapeDrawable(OvalShape()).apply { paint.color = Color.WHITE }
        elevation = dp(4).toFloat()
        setImageDrawable(progress)
        val padding = dp(8)
        setPadding(padding, padding, padding, padding)
    }
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#11BBFF") }
    private val wavePath = Path()
    private var showBezierWave = false
    /**
     * Pixels the pull has passed the header's own height while dragging; 0 otherwise, which hides
     * the wave.
     */
    private var waveHeight = 0

    init {
        mSpinnerStyle = SpinnerStyle.Translate
        minimumHeight = dp(70)
        setWillNotDraw(false)
        addView(circleView, LayoutParams(circleSize, circleSize).apply { addRule(CENTER_IN_PARENT) })
    }

    fun setShowBezierWave(show: Boolean): MaterialHeader {
        showBezierWave = show
        invalidate()
        return this
    }

    fun setColorSchemeResources(@ColorRes vararg colorIds: Int): MaterialHeader {
        progress.setColorSchemeColors(*colorIds.map { ContextCompat.getColor(context, it) }.toIntArray())
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // Only the first colour is used, for the wave; an empty call keeps the current colour.
        if (colors.isNotEmpty()) wavePaint.color = colors[0]
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // E.g. offset 300 px with height 200 px gives 100; on release it drops to 0, so the wave
        // is gone during the rebound.
        waveHeight = if (isDragging) (offset - height).coerceAtLeast(0) else 0
        // While spinning, a pull only updates the wave and leaves the running arc alone.
        if (!progress.isRunning) {
            val p = percent.coerceIn(0f, 1f)
            // At percent 0.5 the arc runs from 0 to 0.4, the arrow is half size and the circle
            // half visible.
            progress.setStartEndTrim(0f, 0.8f * p)
            progress.arrowScale = p
            // Uses the unclamped percent, so the circle keeps turning past a full pull: 1.5 gives
            // 0.75.
            progress.progressRotation = 0.5f * percent
            circleView.alpha = p
        }
        invalidate()
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        circleView.alpha = 1f
        progress.arrowEnabled = false
        progress.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        progress.stop()
        return 0
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Back at rest or at a new pull the spin stops and the arrow and empty arc return, ready
        // for onMoving to grow them again.
        if (newState == RefreshState.None || newState == RefreshState.PullDownToRefresh) {
            progress.stop()
            progress.arrowEnabled = true
            progress.setStartEndTrim(0f, 0f)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (showBezierWave && waveHeight > 0) {
            // 拉过头部高度的部分画成向下鼓起的波浪
            val bottom = height.toFloat()
            // E.g. height 200 and waveHeight 80 give top 120; the curve's control point at 200
            // puts its middle at 160, the average (120 + 2 × 200 + 120) / 4. A wave taller than
            // the view is cut off at 0.
            val top = (bottom - waveHeight).coerceAtLeast(0f)
            wavePath.reset()
            wavePath.moveTo(0f, 0f)
            wavePath.lineTo(width.toFloat(), 0f)
            wavePath.lineTo(width.toFloat(), top)
            wavePath.quadTo(width / 2f, bottom, 0f, top)
            wavePath.close()
            canvas.drawPath(wavePath, wavePaint)
        }
        // Children are drawn after the wave, so the circle sits on top of it.
        super.dispatchDraw(canvas)
    }

    /**
     * Rounded to the nearest pixel: at density 2.75, dp(70) is 192.5 + 0.5, giving 193.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
