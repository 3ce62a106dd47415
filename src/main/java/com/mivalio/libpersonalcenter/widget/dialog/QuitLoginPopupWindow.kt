/*
 * Centred logout confirmation, three quarters of the screen wide, that dims what lies behind it
 * while shown. Both buttons report type 1 to the listener and then dismiss; with no listener set,
 * they only dismiss.
 */
package com.mivalio.libpersonalcenter.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R

/**
 * 退出登录确认弹窗
 */
class QuitLoginPopupWindow(context: Context) : BasePopupWindow(context, false) {
    private var mOnDialogClickListener: OnDialogClickListener? = null

    override fun resLayoutId(): Int = R.layout.popup_quite_login

    override fun initView(view: View) {
        // On a 1080-px-wide screen this is 810 px; the height follows the content.
        width = (Common.getScreenWidth() * 0.75).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mOnDialogClickListener?.onCancel(1)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            mOnDialogClickListener?.onConfirm(1)
            dismiss()
        }
    }

    fun showPopupWindow() {
        // Passes 0.4 to setBackgroundAlpha before showing the popup at the centre of rootView's
        // window.
        setBackgroundAlpha(0.4f)
        showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }

    override fun setAnimationStyle(): Int = 0

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener?) {
        mOnDialogClickListener = onDialogClickListener
    }
}
