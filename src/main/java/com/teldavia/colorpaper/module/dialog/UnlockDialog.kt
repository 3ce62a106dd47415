/*
 * Full-screen popup that offers two ways to unlock a feature. One is watching a video, passed on
 * through VideoUnlockHandleListener.lookVideo. The other is opening membership, which starts
 * MemberDetailsActivity and shows a toast. Each of these choices, and the close icon, dismisses
 * the popup. showPopupWindow shows it centred on rootView after a 300 ms delay, with the
 * background dimmed to 0.4.
 */
package com.teldavia.colorpaper.module.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.widget.BasePopupWindow

class UnlockDialog(context: Context) : BasePopupWindow(context, false) {
    private val dialogName = "激励视频解锁弹窗"
    var context: Context = context
    private var mVideoUnlockHandleListener: VideoUnlockHandleListener? = null

    override fun resLayoutId(): Int  = R.layout.dialog_video_unlock

    override fun initView(view: View) {
        // Outside touches and focus are turned on before sizing; the popup then spans the full
        // parent width and height.
        setOutsideTouchable(true)
        setFocusable(true)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        val ivDialogClose = view.findViewById<ImageView>(R.id.iv_dialog_close)
        ivDialogClose.setOnClickListener {
            dismiss()
        }
        val tvLookVideo = view.findViewById<TextView>(R.id.tv_look_video)
        tvLookVideo.setOnClickListener {
            // With no listener set, the tap only dismisses.
            mVideoUnlockHandleListener?.lookVideo()
            dismiss()
        }
        val tvOpenVip = view.findViewById<TextView>(R.id.tv_open_vip)
        tvOpenVip.setOnClickListener {
            // Starts the member screen directly from this popup's context; no listener is
            // involved, so this works even if setVideoUnlockHandleListener was never called.
            MemberDetailsActivity.startActivity(context)
            Toast.makeText(context, "开通会员，无限使用该功能~", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    fun setVideoUnlockHandleListener(videoUnlockHandleListener: VideoUnlockHandleListener) {
        mVideoUnlockHandleListener = videoUnlockHandleListener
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

    /**
     * A single callback for the video choice; the popup handles the membership choice itself.
     */
    interface VideoUnlockHandleListener {
        fun lookVideo()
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
