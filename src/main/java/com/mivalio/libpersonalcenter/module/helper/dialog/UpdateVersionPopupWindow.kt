/*
 * Full-screen popup that offers a version update, showing the new version name and its notes. When
 * the user taps update, the listener is told and the button gives way to a progress bar. The
 * caller then feeds download progress through updateProgress; at 100 the button returns and the
 * bar is hidden. The companion flags isShow and isDowning are shared by every instance, so other
 * code can check whether a popup is open or a download is running. showPopupWindow uses !! on the
 * views bound in initView, so initView must have run first.
 */
package com.mivalio.libpersonalcenter.module.helper.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.widget.ProgressBarView

class UpdateVersionPopupWindow(context: Context) :
    BasePopupWindow(context, false) {

    private var closeIv: ImageView? = null
    private var updateBtn: Button? = null
    private var mVersionCode: TextView? = null
    private var mUpdateIntroduce: TextView? = null
    private var progress: ProgressBarView? = null
    /**
     * When this is null, taps only change the popup's own state.
     */
    private var mUpdateVersionListener: UpdateVersionListener? = null

    override fun resLayoutId(): Int = R.layout.popup_update_version
    override fun setAnimationStyle(): Int = 0

    /**
     * Fills the parent in both directions and turns off outside touch and focus, while the popup
     * itself stays touchable.
     */
    override fun initView(view: View) {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        isOutsideTouchable = false
        isFocusable = false
        isTouchable = true

        progress = view.findViewById(R.id.progress)
        mVersionCode = view.findViewById(R.id.tv_version_code)
        closeIv = view.findViewById(R.id.iv_close)
        mUpdateIntroduce = view.findViewById(R.id.tv_update_introduce)
        mUpdateIntroduce?.movementMethod = ScrollingMovementMethod.getInstance()
        updateBtn = view.findViewById(R.id.btn_update)

        //关闭
        closeIv?.setOnClickListener {
            // The listener is told before the popup closes, and dismiss also clears isShow.
            if (mUpdateVersionListener != null) {
                mUpdateVersionListener?.onCancel()
            }
            dismiss()
        }

        updateBtn?.setOnClickListener {
            //更新版本
            if (mUpdateVersionListener != null) {
                mUpdateVersionListener?.onUpdateVersion()
            }

            // INVISIBLE keeps the button's space in the layout while the bar takes its place. A
            // max of 100 matches the completion check in updateProgress.
            isDowning = true
            progress?.max = 100
            updateBtn?.visibility = View.INVISIBLE
            progress?.visibility = View.VISIBLE
        }

    }

    /**
     * Inside run, this.progress is the bar's value and a bare progress is the parameter. For
     * example, 40 leaves isDowning true, while 100 clears it, restores the button with its label
     * and hides the bar. If the bar was never bound, nothing changes, not even isDowning.
     */
    fun updateProgress(progress: Int ) {
        this.progress?.run {

            this.progress = progress
            isDowning = progress != 100

            if (progress ==100) {
                if (updateBtn != null) {
                    updateBtn!!.text = "立即更新"
                    updateBtn!!.visibility = View.VISIBLE
                    this@UpdateVersionPopupWindow.progress?.visibility = View.GONE
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        isShow = false
    }

    /**
     * A null name or introduction leaves the earlier text in place. A state of 1 shows the close
     * icon and any other value hides it, which leaves no close control. If showing throws, isShow
     * is reset to false.
     */
    fun showPopupWindow(versionName: String?, versionIntroduce: String?, state: Int) {
        versionName?.let {
            mVersionCode!!.text = "发现新版本V$it"
        }
        versionIntroduce?.let {
            mUpdateIntroduce!!.text = it
        }

        if (state == 1) {
            closeIv!!.visibility = View.VISIBLE
        } else {
            closeIv!!.visibility = View.GONE
        }

        try {
            isShow = true
            setBackgroundAlpha(0.4f)
            showAtLocation(getRootView(), Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            isShow = false
        }

    }

    fun setUpdateVersionListener(updateVersionListener: UpdateVersionListener?) {
        mUpdateVersionListener = updateVersionListener
    }

    interface UpdateVersionListener {
        fun onUpdateVersion()
        fun onCancel()
    }

    /**
     * These flags belong to the process, not to one popup, so a second instance overwrites them.
     */
    companion object {
        var isShow = false
        var isDowning = false
    }
}
