/*
 * View helpers for visibility, detaching, throttled clicks, a larger touch area and RecyclerView
 * animations; singleClick keeps each view's last accepted click time in one weak map shared by all
 * views.
 */
package com.mivalio.libcommon.extkt

import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.WeakHashMap

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun visible(vararg views: View) = views.forEach { it.visible() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Weak keys let a view be collected while it still has an entry, so the map keeps no view alive.
 */
private val clickTimes = WeakHashMap<View, Long>()

/**
 * Time of the last click let through by singleClick, 0 before the first.
 */
var View.lastClickTime: Long
    get() = clickTimes[this] ?: 0L
    set(value) {
        clickTimes[this] = value
    }

/**
 * Clicks within interval ms of the last one let through are dropped; Checkable views get every
 * click so their state and the handler stay in step.
 */
fun <T : View> T.singleClick(interval: Long = 800L, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Example with interval 800: clicks come at 1000, 1500 and 1900 ms. The first passes
        // because lastClickTime is 0, the second is dropped because 500 is not above 800, and the
        // third passes because it is 900 after 1000. Dropped clicks leave lastClickTime unchanged.
        if (now - lastClickTime > interval || this is Checkable) {
            lastClickTime = now
            block(this)
        }
    }
}

fun <T : View> Array<T>.addOnSingleClickListener(block: (T) -> Unit) = forEach { it.singleClick(block = block) }

/**
 * Grows the touch area by the given dp on each side, through the parent's TouchDelegate.
 */
fun View.expandClickArea(left: Int, top: Int, right: Int, bottom: Int) {
    val parentView = parent as? View ?: return
    // Posted so the hit rect is read after the parent has laid the view out; the parent holds one
    // TouchDelegate, so a later call for another child replaces this one.
    parentView.post {
        val dm = resources.displayMetrics
        fun px(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), dm).toInt()
        val rect = Rect()
        // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
        getHitRect(rect)
        rect.left -= px(left)
        rect.top -= px(top)
        rect.right += px(right)
        rect.bottom += px(bottom)
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun RecyclerView.clearDefaultAnimator() {
    // Zero durations make item changes instant; turning off change animations also makes
    // notifyItemChanged rebind the same holder instead of cross-fading.
    itemAnimator?.run {
        addDuration = 0
        changeDuration = 0
        moveDuration = 0
        removeDuration = 0
    }
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

val TextView.textContent: String
    get() = text.toString()
