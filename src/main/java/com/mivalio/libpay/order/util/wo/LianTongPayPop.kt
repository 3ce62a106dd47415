/*
 * Shows a full-screen popup, centred on its root view, that greets the user by the phone number
 * from UserInfoCache and offers a close button and an open button. Both buttons call the matching
 * optional listener method and then dismiss the popup. showPopupWindow posts the show onto the
 * root view's message queue. When it runs, it sets the shared BasePopupWindow.isShowing flag and
 * dims the background to 0.4 alpha.
 */
package com.mivalio.libpay.order.util.wo

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpay.R
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class LianTongPayPop(val context: Context) : BasePopupWindow(context, false) {
    override fun resLayoutId(): Int {
        return R.layout.pop_liantong_pay
    }

    override fun initView(view: View?) {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT

        view!!.findViewById<View>(R.id.iv_close).setOnClickListener {
            // listener stays null until setOnClickListener is called, so a tap before then only
            // dismisses the popup.
            listener?.cancelClicked()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_content1).text =
            "尊敬的${UserInfoCache.getPhone()}用户，您好"

        view.findViewById<View>(R.id.tv_open).setOnClickListener {
            listener?.openClicked()

            dismiss()
        }
    }

    override fun setAnimationStyle(): Int {
        return 0
    }

    fun showPopupWindow() {
        try {
            // Posting with a zero delay still waits for the view's queue to run the block, and the
            // catch below only covers scheduling that post.
            rootView.postDelayed({
                BasePopupWindow.isShowing = true
                setBackgroundAlpha(0.4f)
                showAtLocation(rootView, Gravity.CENTER, 0, 0)
            }, 0)
        } catch (e: Exception) {
            setBackgroundAlpha(1f)
            BasePopupWindow.isShowing = false
        }
    }


    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    private var listener: OnClickListener? = null

    public interface OnClickListener {
        fun openClicked()
        fun cancelClicked()
    }


}
