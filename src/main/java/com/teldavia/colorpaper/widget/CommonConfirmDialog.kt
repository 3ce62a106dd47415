/*
 * Shows a full-screen confirm popup with OK and cancel buttons. The caller sets the optional
 * texts, then calls show with a callback. initView binds the child views and click listeners. A
 * click logs the action, passes true for OK or false for cancel to the callback, and dismisses.
 * show and dismiss also flip the static BasePopupWindow.isShowing flag, change the background dim
 * and send open and close logs. Every log goes through log, which tags it with the page path and
 * the dialog name.
 */
package com.teldavia.colorpaper.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.teldavia.colorpaper.R
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.log.addPath
import com.mivalio.libcommon.widget.BasePopupWindow

class CommonConfirmDialog(
    activity: BaseActivity,
    private var pagePath: String,
    private val dialogName: String = "通用确认弹窗"
) :
    BasePopupWindow(activity, false) {
    /**
     * These texts are copied into the views by updateUI on each show. A null leaves that view's
     * current text unchanged.
     */
    var titleText: String? = null
    var messageText: String? = null
    var okText: String? = null
    var cancelText: String? = null
    private var titleTv: TextView? = null
    private var msgTv: TextView? = null
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null

    /**
     * show sets this. Each button click invokes it once: true for OK, false for cancel.
     */
    private var callback: ((boolean: Boolean) -> Unit)? = null

    override fun resLayoutId(): Int {
        return R.layout.dialog_common_confirm
    }

    override fun initView(view: View?) {
        // Returns before any setup if the host activity is already destroyed. The views then stay
        // null, so updateUI's safe calls do nothing and no click listener exists.
        if (mActivity.isDestroyed) {
            return
        }
        // Fills the screen and ignores outside taps, so the buttons are the way this code offers
        // to close the popup.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = false
        isFocusable = false

        view?.let {
            titleTv = it.findViewById(R.id.tv_title)
            msgTv = it.findViewById(R.id.tv_msg)
            cancelTv = it.findViewById(R.id.tv_cancel)
            okTv = it.findViewById(R.id.tv_ok)
            cancelTv?.setOnClickListener {
                log(LogModel("点击关闭", "clickClose"))
                // The callback runs before dismiss, so during the callback isShowing is still
                // true.
                callback?.let { it(false) }
                dismiss()
            }

            okTv?.setOnClickListener {
                log(LogModel("点击确定", "clickOK"))
                callback?.let { it(true) }
                dismiss()
            }
        }

    }

    private fun updateUI() {
        titleText?.let {
            titleTv?.text = it
        }
        messageText?.let {
            msgTv?.text = it
        }
        okText?.let {
            okTv?.text = it
        }
        cancelText?.let {
            cancelTv?.text = it
        }
    }

    fun show(callback: (boolean: Boolean) -> Unit) {
        try {
            this.callback = callback
            // The flag is set before the popup appears. dismiss clears it, on the failure paths
            // below as well.
            BasePopupWindow.isShowing = true
            updateUI()
            openDialogLog()
            // Posting with a zero delay moves dimming and showing to a later pass of the view's
            // message queue instead of running them inline.
            rootView.postDelayed({
                setBackgroundAlpha(0.4f)
                try {
                    // With CENTER gravity, the 500 offset shifts the popup down from the centre.
                    showAtLocation(rootView, Gravity.CENTER, 0, 500)
                } catch (e: Exception) {
                    dismiss()
                }
            }, 0)
        } catch (e: Exception) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Undoes the 0.4 dim set in show. This also runs when show fails, so a failed show does
        // not leave the screen dimmed.
        setBackgroundAlpha(1f)
        BasePopupWindow.isShowing = false
        dismissDialogLog()
    }

    override fun setAnimationStyle(): Int {
        return 0
    }

    private fun openDialogLog() {
        log(LogModel("${LogType.DIALOG_NATIVE_OPEN.text}_$dialogName", LogType.DIALOG_NATIVE_OPEN.text))
    }

    private fun dismissDialogLog() {
        log(LogModel("${LogType.DIALOG_NATIVE_CLOSE.text}_$dialogName", LogType.DIALOG_NATIVE_CLOSE.text))
    }

    /**
     * Changes the passed model in place. Its path becomes pagePath extended by dialogName, and
     * "nativeDialogName=<dialogName>" is appended to params, or becomes the only entry when params
     * is null. The model is then sent.
     */
    private fun log(logModel: LogModel) = logModel.run {
        path = pagePath.addPath(dialogName)
        if (params != null) {
            params = params!! + "nativeDialogName=$dialogName"
        } else {
            params = mutableListOf("nativeDialogName=$dialogName")
        }
        LogApi.sendLog(this)
    }
}
