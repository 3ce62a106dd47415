/*
 * Shows a full-screen, dimmed notice popup whose tv_know button dismisses it.
 */
package com.mivalio.libpersonalcenter.module.login.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R

class Tip2LoginPop(val context: Context) : BasePopupWindow(context, false) {
    override fun resLayoutId() = R.layout.pop_tip2login

    override fun initView(view: View?) {

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT

        view?.findViewById<View>(R.id.tv_know)!!.setOnClickListener {
            dismiss()
        }

    }


    fun showPopupWindow() {
        try {
            // The flag is set at once, before the deferred show runs.
            BasePopupWindow.isShowing = true
            // Posting with a 0 ms delay defers the show until the current message on rootView's
            // queue is done. The inner try catches failures there, because the outer catch only
            // covers the scheduling.
            rootView.postDelayed({
                try {
                    //设置背景色（半透明）
                    setBackgroundAlpha(0.4f)
                    showAtLocation(rootView, Gravity.CENTER, 0, 200)
                } catch (e: Exception) {
                    setBackgroundAlpha(1.0f)
                    BasePopupWindow.isShowing = false
                }
            }, 0)

        } catch (e: Exception) {
            setBackgroundAlpha(1.0f)
            BasePopupWindow.isShowing = false
        }
    }

    override fun setAnimationStyle()= 0
}
