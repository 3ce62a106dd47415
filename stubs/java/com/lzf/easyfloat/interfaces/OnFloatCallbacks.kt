// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat): a float's state callbacks. This
// stand-in has no dragging, so drag, dragStart and dragEnd are never called.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

interface OnFloatCallbacks {
    fun createdResult(isCreated: Boolean, msg: String?, view: View?)

    fun show(view: View)

    fun hide(view: View)

    fun dismiss()

    fun touchEvent(view: View, event: MotionEvent)

    fun drag(view: View, event: MotionEvent)

    fun dragStart(view: View, event: MotionEvent)

    fun dragEnd(view: View)
}
