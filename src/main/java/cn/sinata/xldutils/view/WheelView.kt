/*
 * Vertical picker built on ScrollView. It holds a LinearLayout of fixed-height TextViews, with
 * offset blank rows above and below the items, inside a view exactly 2·offset+1 rows tall, so item
 * i sits in the middle row when scrollY equals i·itemHeight. Scrolling updates selectedIndex and
 * the highlight color each time it passes half a row. After the finger lifts, scrollerTask polls
 * every 50 ms until scrolling stops and then smooth-scrolls to the selected row. Two lines drawn
 * around the middle row mark the selection.
 */
package cn.sinata.xldutils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * 滚轮选择器：一次显示 3 项，停下时对齐到最近一项，中间一项为选中项
 */
class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Number of blank rows before and after the items; with 1, the view shows 3 rows.
     */
    private val offset = 1
    private val itemHeight = dp(44)
    private val items = ArrayList<String>()
    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val linePaint = Paint().apply {
        color = Color.parseColor("#DDDDDD")
        strokeWidth = dp(1).toFloat()
    }
    private var selectedIndex = 0
    /**
     * scrollY seen at the previous poll, used to tell when a fling has come to rest.
     */
    private var lastScrollY = 0

    /** 停止滚动后对齐 */
    private val scrollerTask = object : Runnable {
        override fun run() {
            // Still moving since the last check, so record the position and check again in 50 ms.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY
                postDelayed(this, 50)
                return
            }
            // Snap target for the current selection. For example, with itemHeight 132 px and index
            // 2, the view scrolls to 264.
            val target = selectedIndex * itemHeight
            if (scrollY != target) smoothScrollTo(0, target)
        }
    }

    /**
     * Empty string when no items are set.
     */
    val seletedItem: String
        get() = items.getOrElse(selectedIndex) { "" }

    init {
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setWillNotDraw(false)
        addView(container)
    }

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        container.removeAllViews()
        // The blank rows let the first and last items reach the middle row.
        repeat(offset) { container.addView(createItem("")) }
        list.forEach { container.addView(createItem(it)) }
        repeat(offset) { container.addView(createItem("")) }
        selectedIndex = 0
        scrollTo(0, 0)
        refreshItems()
        requestLayout()
    }

    fun setSeletion(position: Int) {
        if (items.isEmpty()) return
        // Out-of-range positions are clamped, so 10 with 4 items selects index 3.
        selectedIndex = position.coerceIn(0, items.size - 1)
        refreshItems()
        // When the posted scroll lands at selectedIndex·itemHeight, onScrollChanged computes the
        // same index again, so the selection is not moved.
        post { scrollTo(0, selectedIndex * itemHeight) }
    }

    private fun createItem(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setSingleLine()
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight)
    }

    private fun refreshItems() {
        // Child i shows item i - offset, so the blank rows never match and stay grey.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as TextView).setTextColor(
                if (i - offset == selectedIndex) Color.parseColor("#333333") else Color.parseColor("#BBBBBB")
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to 3 rows (with offset 1) whatever the parent offers; width follows the
        // parent's spec.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY)
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (items.isEmpty()) return
        // Rounds to the nearest row. With itemHeight 132, scrollY 200 gives (200+66)/132 = 2,
        // while 197 gives 1. The clamp keeps overscroll from choosing a blank row.
        val index = ((t + itemHeight / 2) / itemHeight).coerceIn(0, items.size - 1)
        if (index != selectedIndex) {
            selectedIndex = index
            refreshItems()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Snapping starts only when the touch ends; a fling keeps moving, and the task waits for
        // it to stop.
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            lastScrollY = scrollY
            // Removing first leaves only one pending task per gesture.
            removeCallbacks(scrollerTask)
            postDelayed(scrollerTask, 50)
        }
        return super.onTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The canvas is in scrolled content coordinates, so adding scrollY keeps the lines fixed
        // on screen around the middle row.
        val top = (scrollY + itemHeight * offset).toFloat()
        canvas.drawLine(0f, top, width.toFloat(), top, linePaint)
        canvas.drawLine(0f, top + itemHeight, width.toFloat(), top + itemHeight, linePaint)
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
