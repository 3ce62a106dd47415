/*
 * Shows a centered confirm popup with a message and cancel and OK buttons. Either button calls the
 * optional listener with code 2 and then dismisses the popup. showPopupWindow fills in the message
 * and opens the popup after a delay, so initView must have bound the views first.
 */
package com.mivalio.libpersonalcenter.module.userinfo.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener

class LogoutAccountPopupWindow(context: Context) :
    BasePopupWindow(context, false)
{
    private var mOnDialogClickListener: OnDialogClickListener? = null
    private var tv_msg: TextView? = null

    override fun resLayoutId(): Int = R.layout.popup_logout_account

    override fun initView(view: View) {
        // For example, on a 1080 px wide screen the width is 1080 * 0.75 = 810 px, and the height
        // follows the content.
        width=(Common.getScreenWidth() * 0.75).toInt()
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tv_ok = view.findViewById<TextView>(R.id.tv_ok)
        tv_msg = view.findViewById(R.id.tv_msg)
        tv_cancel.setOnClickListener {
            // With no listener set, the button only dismisses the popup.
            mOnDialogClickListener?.onCancel(2)
            dismiss()
        }

        tv_ok.setOnClickListener {
            mOnDialogClickListener?.onConfirm(2)
            dismiss()
        }
    }

    fun showPopupWindow(msg: String) {
        // Setting the text, dimming and showing all run in the delayed block, so nothing appears
        // until 300 ms after the call.
        rootView.postDelayed({
            // Throws if initView has not yet bound tv_msg.
            tv_msg!!.text = msg
            setBackgroundAlpha(0.4f)
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
        }, 300)
    }

    override fun setAnimationStyle(): Int = 0

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener?) {
        mOnDialogClickListener = onDialogClickListener
    }
}
