// Stand-in for Alerter (com.tapadoo.android:alerter): a banner with a custom layout laid over the
// top of the activity's window, hidden after its duration or by Alerter.hide(). One at a time.
package com.tapadoo.alerter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

class Alerter private constructor(activity: Activity, layoutId: Int) {
    private val activityRef = WeakReference(activity)
    private val alertView = FrameLayout(activity)
    private var duration = DEFAULT_DURATION
    private val hideRunnable = Runnable { dismiss() }

    /** The inflated custom layout. */
    val layoutContainer: View? = LayoutInflater.from(activity).inflate(layoutId, alertView, false)

    init {
        alertView.addView(layoutContainer)
        alertView.isClickable = true
    }

    fun setBackgroundColorInt(color: Int): Alerter {
        alertView.setBackgroundColor(color)
        return this
    }

    fun enableClickAnimation(enable: Boolean): Alerter {
        // In this stub this only decides whether the banner takes touches; Alerter's own flag
        // switches its tap ripple.
        alertView.isClickable = enable
        return this
    }

    fun setDuration(milliseconds: Long): Alerter {
        duration = milliseconds
        return this
    }

    fun show(): View? {
        val activity = activityRef.get() ?: return null
        if (activity.isFinishing) return null
        hide()
        val decor = activity.window.decorView as ViewGroup
        val statusBarId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        alertView.setPadding(0, if (statusBarId > 0) activity.resources.getDimensionPixelSize(statusBarId) else 0, 0, 0)
        // The banner appears at once, with no slide-in animation as Alerter has.
        decor.addView(alertView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        current = WeakReference(this)
        handler.postDelayed(hideRunnable, duration)
        return alertView
    }

    private fun dismiss() {
        handler.removeCallbacks(hideRunnable)
        (alertView.parent as? ViewGroup)?.removeView(alertView)
        if (current?.get() === this) current = null
    }

    companion object {
        private const val DEFAULT_DURATION = 3000L
        private val handler = Handler(Looper.getMainLooper())
        private var current: WeakReference<Alerter>? = null

        fun create(activity: Activity, layoutId: Int): Alerter = Alerter(activity, layoutId)

        val isShowing: Boolean
            get() = current?.get()?.alertView?.parent != null

        fun hide() {
            current?.get()?.dismiss()
        }
    }
}
