/*
 * Centred popup that confirms logout. The cancel and confirm buttons call the registered
 * OnClickHandleListener and then dismiss; the close icon dismisses without calling it.
 * showPopupWindow waits 300 ms before it dims the background and shows the popup at the centre of
 * rootView.
 */
package com.teldavia.colorpaper.module.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.teldavia.colorpaper.R
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.widget.BasePopupWindow

class LogoutDialog(context: Context) : BasePopupWindow(context, false) {
    /**
     * dialogName is added after the log type text, so open and close entries name this popup.
     */
    private val dialogName = "退出登录弹窗"
    override fun setAnimationStyle(): Int = 0

    override fun resLayoutId(): Int = R.layout.dialog_user_logout

    override fun initView(view: View) {
        view.findViewById<QMUIRoundButton>(R.id.btn_cancel).setOnClickListener {
            mOnClickHandleListener?.onClickCancelListener()
            dismiss()
        }

        view.findViewById<QMUIRoundButton>(R.id.btn_sure).setOnClickListener {
            mOnClickHandleListener?.onClickSureListener()
            dismiss()
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Stays null until setOnClickHandleListener is called; until then the cancel and confirm
     * buttons only dismiss.
     */
    private var mOnClickHandleListener: OnClickHandleListener? = null

    fun setOnClickHandleListener(onClickHandleListener: OnClickHandleListener) {
        mOnClickHandleListener = onClickHandleListener
    }

    // 调用显示 PopupWindow 的方法
    fun showPopupWindow() {
        // The background alpha is set inside the delayed block, so the dimming and the popup
        // appear together once the 300 ms have passed.
        rootView.postDelayed({
            openDialogLog()
            setBackgroundAlpha(0.4f)
            // 设置位置并显示 PopupWindow
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
        }, 300)
    }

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
