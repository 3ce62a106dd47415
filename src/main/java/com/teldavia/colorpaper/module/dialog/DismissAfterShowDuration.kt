/*
 * Suspends for bean.showDuration seconds, then dismisses this OmnipotentDialog.
 */
package com.teldavia.colorpaper.module.dialog

import kotlinx.coroutines.delay

/**
 *
 *    desc   : 显示后自动关闭弹窗
 */
suspend fun OmnipotentDialog.dismissAfterShowDuration() {
    delay(bean.showDuration * 1000L)
    dismiss()
}
