/*
 * A centered popup that asks the user to confirm deleting their account. The cancel and confirm
 * buttons call the optional OnClickHandleListener and then dismiss the popup; the close icon only
 * dismisses it. showPopupWindow waits 300 ms before it logs the open event, dims the background
 * and shows the popup, and onDismiss logs the close event.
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

/**
 * @description 注销账号弹窗
 */
class LogoffDialog(context: Context) : BasePopupWindow(context, false) {

    override fun resLayoutId(): Int = R.layout.dialog_user_logoff

    /**
     * While this is null, the buttons only dismiss the popup.
     */
    private var mOnClickHandleListener: OnClickHandleListener? = null

    override fun initView(view: View) {
        view.findViewById<QMUIRoundButton>(R.id.btn_cancel).apply {

            setOnClickListener {
                mOnClickHandleListener?.onClickCancelListener()
                dismiss()
            }
        }
        view.findViewById<QMUIRoundButton>(R.id.btn_sure).apply {
            setOnClickListener {
                mOnClickHandleListener?.onClickSureListener()
                dismiss()
            }
        }
        // Closing through this icon skips the listener, so neither cancel nor confirm is reported.
        view.findViewById<ImageView>(R.id.iv_close).apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    override fun setAnimationStyle(): Int = 0

    /**
     * Added as a suffix to the log event names, giving for example the open event text, then "_",
     * then this name.
     */
    private val dialogName = "注销账号弹窗"

    fun setOnClickHandleListener(onClickHandleListener: OnClickHandleListener) {
        this.mOnClickHandleListener = onClickHandleListener
    }


    fun showPopupWindow() {
        // The delay is posted on rootView's message queue, so the logging and the display both
        // happen 300 ms later on the UI thread.
        rootView.postDelayed({
            openDialogLog()
            setBackgroundAlpha(0.4f)
            showAtLocation(
                    rootView,
                    Gravity.CENTER,
                    0,
                    0
            )
        }, 300L)
    }

    /**
     * The close event is logged after the base class has finished its own dismiss handling.
     */
    override fun onDismiss() {
        super.onDismiss()
        dismissDialogLog()
    }

    private fun openDialogLog() {
        // The first argument joins the event text and the dialog name; the second carries the
        // plain event type.
        log(LogModel(LogType.DIALOG_NATIVE_OPEN.text + "_" + dialogName, LogType.DIALOG_NATIVE_OPEN.text))

    }

    private fun dismissDialogLog() {
        log(LogModel(LogType.DIALOG_NATIVE_CLOSE.text + "_" + dialogName, LogType.DIALOG_NATIVE_CLOSE.text))
    }

    private fun log(logModel: LogModel) {
    }

}
