/*
 * A bottom popup in which the user picks one of three wallpaper options and confirms the choice.
 * initView wires the three rows so that a tap stores 1, 2 or 3 in mSetTypeModel and moves the
 * "selected" circle icon to that row. The confirm button passes the stored number to the
 * listener's onConfirm and then dismisses the popup. Register the listener with
 * setOnDialogClickListener before the user can confirm. showPopupWindow opens the popup at the
 * bottom of the screen after a short delay.
 */
package com.teldavia.colorpaper.module.home.view

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.teldavia.colorpaper.R
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener

class SetWallpaperDailog(context: FragmentActivity) : BasePopupWindow(context, false) {

    private var mOnDialogClickListener: OnDialogClickListener? = null
    /**
     * This is the chosen option, 1 to 3. It stays 1 if the user confirms without tapping a row,
     * and it keeps its value for as long as this instance is reused.
     */
    private var mSetTypeModel: Int = 1

    //设置动画
    override fun setAnimationStyle(): Int {
        return R.style.Animation_Design_BottomSheetDialog
    }

    override fun resLayoutId(): Int {
        return R.layout.dialog_set_wallpaper
    }

    override fun initView(view: View) {
        isOutsideTouchable = true
        isFocusable = true
        view.apply {
            val layout1 = findViewById<LinearLayout>(R.id.ll_set_01)
            val layout2 = findViewById<LinearLayout>(R.id.ll_set_02)
            val layout3 = findViewById<LinearLayout>(R.id.ll_set_03)

            val iv_close = findViewById<ImageView>(R.id.iv_close)
            val iv_set_sel_01 = findViewById<ImageView>(R.id.iv_set_sel_01)
            val iv_set_sel_02 = findViewById<ImageView>(R.id.iv_set_sel_02)
            val iv_set_sel_03 = findViewById<ImageView>(R.id.iv_set_sel_03)

            val btn_set_wallpaper = findViewById<QMUIRoundButton>(R.id.btn_set_wallpaper)

            // Each row handler sets its own circle to the selected drawable and resets the other
            // two, so after any tap exactly one icon shows as selected.
            layout1.setOnClickListener {
                mSetTypeModel = 1
                iv_set_sel_01.setImageResource(R.drawable.ic_circle_selected)
                iv_set_sel_02.setImageResource(R.drawable.ic_circle)
                iv_set_sel_03.setImageResource(R.drawable.ic_circle)
            }
            layout2.setOnClickListener {
                mSetTypeModel = 2
                iv_set_sel_02.setImageResource(R.drawable.ic_circle_selected)
                iv_set_sel_01.setImageResource(R.drawable.ic_circle)
                iv_set_sel_03.setImageResource(R.drawable.ic_circle)
            }
            layout3.setOnClickListener {
                mSetTypeModel = 3
                iv_set_sel_03.setImageResource(R.drawable.ic_circle_selected)
                iv_set_sel_02.setImageResource(R.drawable.ic_circle)
                iv_set_sel_01.setImageResource(R.drawable.ic_circle)
            }

            iv_close.setOnClickListener { dismiss() }

            // If no listener was set, the safe call skips the callback, but the popup still
            // dismisses.
            btn_set_wallpaper.setOnClickListener {
                mOnDialogClickListener?.onConfirm(mSetTypeModel)
                dismiss()
            }
        }
    }

    //设置监听回调
    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener?) {
        mOnDialogClickListener = onDialogClickListener
    }

    /**
     * 显示利用PopupWindow
     */
    fun showPopupWindow() {
        // The show is posted on rootView with a 300 ms delay. setBackgroundAlpha(0.4f) runs just
        // before showAtLocation places the popup at Gravity.BOTTOM with zero x and y offsets.
        rootView.postDelayed({
            //设置背景透明
            setBackgroundAlpha(0.4f)
            //设置显示位子
            showAtLocation(
                rootView, Gravity.BOTTOM, 0, 0
            )
        }, 300L)
    }

    override fun onDismiss() {
        super.onDismiss()
    }

}
