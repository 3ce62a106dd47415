/*
 * Hands each LogModel to the installed sendDelegate; with none set, sendLog silently drops it.
 */
package com.mivalio.libcommon.log

/**
 *Description: 记录发送日志数据
 */
object LogApi {
    var sendDelegate: SendDelegate? = null
    interface SendDelegate {
        fun sendLog(logModel: LogModel)
    }
    fun sendLog(logModel: LogModel){
        sendDelegate?.sendLog(logModel)
    }
}
