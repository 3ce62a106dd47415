/*
 * Shows a centered, wrap-content popup from popup_feedback_success to confirm that feedback was
 * sent. initView sizes the window and finds the message view. Each showPopupWindow overload dims
 * the background to 0.4 alpha and shows the popup at the center of rootView.
 */
package com.mivalio.libpersonalcenter.module.feedback.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R

/**
 * 反馈提交成功
 */
class FeedbackSuccessPopupWindow(context: Context) : BasePopupWindow(context, false) {
    private var contentTv: TextView? = null

    override fun setAnimationStyle(): Int {
        return 0
    }

    override fun resLayoutId(): Int {
        return R.layout.popup_feedback_success
    }

    override fun initView(view: View?) {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentTv = view?.findViewById(R.id.tv_content)
    }

    fun showPopupWindow() {
        setBackgroundAlpha(0.4f)
        showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }

    /**
     * Replaces the message text only if initView has already found contentTv; otherwise the
     * layout's own text stays.
     */
    fun showPopupWindow(content: String) {
        contentTv?.text = content
        setBackgroundAlpha(0.4f)
        showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }


}
