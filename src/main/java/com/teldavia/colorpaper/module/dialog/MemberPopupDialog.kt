/*
 * Full-screen retention popup that offers membership payment. Tapping the WeChat or Alipay row
 * swaps the two selection icons and passes the choice, 1 or 2, to the registered
 * MemberBackHandleListener. The order image calls onPayorder and then dismisses. The close icon
 * only calls closeDialog and leaves dismissal to the listener. showPopupWindow shows the popup
 * centred on rootView after a 300 ms delay, with the background dimmed to 0.4.
 */
package com.teldavia.colorpaper.module.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.teldavia.colorpaper.R
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.widget.BasePopupWindow
import org.jetbrains.anko.runOnUiThread

class MemberPopupDialog(context: Context) : BasePopupWindow(context, false){
    private val dialogName = "会员挽留弹窗"
    /**
     * Holds the constructor context, used for runOnUiThread; it is public and can be reassigned.
     */
    var context: Context = context
    private var mMemberBackHandleListener: MemberBackHandleListener? = null

    override fun resLayoutId(): Int  = R.layout.dialog_back_vip

    override fun initView(view: View) {
        setOutsideTouchable(true)
        setFocusable(true)
        // Both dimensions match the parent, so the popup fills the window it is shown in.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        val ivDialogClose: ImageView = view.findViewById(R.id.iv_dialog_close)
        ivDialogClose.setOnClickListener {
            // No dismiss here; with no listener set, tapping the close icon does nothing.
            mMemberBackHandleListener?.closeDialog()
        }
        val ivWechatStatus: ImageView = view.findViewById(R.id.iv_wechat_status)
        val ivAlipayStatus: ImageView = view.findViewById(R.id.iv_alipay_status)
        val layoutWechat: LinearLayout = view.findViewById(R.id.layout_wechat)

        layoutWechat.setOnClickListener {
            // The tapped row gets ic_circle_selected and the other row goes back to ic_circle_nor,
            // so after a tap only the tapped row shows as selected.
            context.runOnUiThread {
                ivWechatStatus.setImageResource(R.drawable.ic_circle_selected)
                ivAlipayStatus.setImageResource(R.drawable.ic_circle_nor)
            }
            // The listener receives 1 for this row and 2 for the Alipay row.
            mMemberBackHandleListener?.onPayment(1)
        }
        val layoutAlipay: LinearLayout = view.findViewById(R.id.layout_alipay)
        layoutAlipay.setOnClickListener {
            context.runOnUiThread {
                ivAlipayStatus.setImageResource(R.drawable.ic_circle_selected)
                ivWechatStatus.setImageResource(R.drawable.ic_circle_nor)
            }
            mMemberBackHandleListener?.onPayment(2)
        }
        val ivPayorder: ImageView = view.findViewById(R.id.iv_payorder)
        ivPayorder.setOnClickListener {
            mMemberBackHandleListener?.onPayorder()
            dismiss()
        }
    }

    fun setMemberBackHandleListener(memberBackHandleListener: MemberBackHandleListener) {
        mMemberBackHandleListener = memberBackHandleListener
    }

    interface MemberBackHandleListener {
        fun closeDialog()
        fun onPayment(payment: Int)
        fun onPayorder()
    }

    // 调用显示 PopupWindow 的方法
    fun showPopupWindow() {
        rootView.postDelayed({
            openDialogLog()
            setBackgroundAlpha(0.4f)
            // 设置位置并显示 PopupWindow
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
        }, 300)
    }

    override fun setAnimationStyle(): Int = 0

    override fun onDismiss() {
        super.onDismiss()
        dismissDialogLog()
    }

    private fun openDialogLog() {
        log(LogModel("${LogType.DIALOG_NATIVE_OPEN.text}_${dialogName}", LogType.DIALOG_NATIVE_OPEN.text))
    }

    private fun dismissDialogLog() {
        log(LogModel("${LogType.DIALOG_NATIVE_CLOSE.text}_${dialogName}", LogType.DIALOG_NATIVE_CLOSE.text))
    }

    private fun log(logModel: LogModel) {
    }
}
