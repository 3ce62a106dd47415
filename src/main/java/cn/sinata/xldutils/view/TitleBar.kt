/*
 * Title bar built in code as a FrameLayout. It holds a back TextView at the start edge and a
 * centered, single-line title TextView that spans the full width over it. Clicking the back view
 * walks the context's wrapper chain up to its Activity and calls onBackPressed; if no Activity is
 * found, nothing happens.
 */
package cn.sinata.xldutils.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 标题栏：左侧返回（默认关闭所在 Activity），中间标题
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val leftView: TextView = TextView(context)
    val titleView: TextView = TextView(context)

    init {
        minimumHeight = dp(48)
        val padding = dp(12)
        leftView.gravity = Gravity.CENTER_VERTICAL
        leftView.setPadding(padding, 0, padding, 0)
        // The Activity is looked up at click time, so the bar also works when it was inflated with
        // a wrapping context such as a themed one.
        leftView.setOnClickListener { findActivity(getContext())?.onBackPressed() }
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))

        titleView.gravity = Gravity.CENTER
        titleView.setSingleLine()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setTextColor(Color.BLACK)
        // Equal 56dp padding on both sides keeps the title centered on the whole bar while leaving
        // room for the back view; long titles end with an ellipsis.
        titleView.setPadding(dp(56), 0, dp(56), 0)
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setTitleColor(@ColorRes color: Int) {
        titleView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Rounds to the nearest pixel. For example, 12dp at density 2.625 is 31.5, plus 0.5 is 32.0,
     * which truncates to 32.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    private fun findActivity(ctx: Context?): Activity? = when (ctx) {
        is Activity -> ctx
        is ContextWrapper -> findActivity(ctx.baseContext)
        else -> null
    }
}
