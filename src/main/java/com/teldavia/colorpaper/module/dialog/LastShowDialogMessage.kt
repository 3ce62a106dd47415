/*
 * A process-wide record of the last dialog shown, holding its hash code and dismiss time.
 */
package com.teldavia.colorpaper.module.dialog

/**
 * 上一次展示弹窗的信息
 */
object LastShowDialogMessage {
    var dialogHashCode: Int = 0
        private set
    var dismissTime: Long = 0
        private set

    /**
     * Synchronized so the two values are always written together; reads are not synchronized.
     */
    @Synchronized
    fun setLastShowDialogMessage(dialogHashCode: Int, dismissTime: Long) {
        this.dialogHashCode = dialogHashCode
        this.dismissTime = dismissTime
    }
}
