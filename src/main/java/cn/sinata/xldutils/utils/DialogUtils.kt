/*
 * Builds and immediately shows a two-button alert dialog, and returns it so the caller can dismiss
 * it later.
 */
package cn.sinata.xldutils.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * 显示一个带确定/取消的提示框
 */
fun alertDialog(
    context: Context,
    title: String,
    msg: String,
    cancelable: Boolean,
    positive: String,
    negative: String,
    onPositive: ((DialogInterface, Int) -> Unit)?,
    onNegative: ((DialogInterface, Int) -> Unit)?
): AlertDialog {
    // Both handlers may be null; the button still closes the dialog, because AlertDialog dismisses
    // itself on button clicks by default.
    return AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(msg)
        .setCancelable(cancelable)
        .setPositiveButton(positive) { dialog, which -> onPositive?.invoke(dialog, which) }
        .setNegativeButton(negative) { dialog, which -> onNegative?.invoke(dialog, which) }
        .show()
}
