/*
 * Activity shown as a dialog. Every setContentView(int) stretches the window to full width and
 * content height, and finish() replaces the closing transition with exitAnim() and no enter
 * animation.
 */
package cn.sinata.xldutils.activity

import android.view.ViewGroup

/**
 * 以对话框形式显示的 Activity：宽度铺满，关闭时使用 exitAnim() 动画
 */
abstract class DialogActivity : BaseActivity() {

    /** 退出动画，0 为无动画 */
    open fun exitAnim(): Int = 0

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, exitAnim())
    }
}
