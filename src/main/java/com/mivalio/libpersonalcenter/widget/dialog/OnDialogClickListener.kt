/*
 * Two-button callback; each call passes the type code that the calling dialog chose.
 */
package com.mivalio.libpersonalcenter.widget.dialog

/**
 * 弹窗按钮回调，type 由弹窗决定（如设置壁纸的方式）
 */
interface OnDialogClickListener {
    fun onConfirm(type: Int)
    fun onCancel(type: Int)
}
