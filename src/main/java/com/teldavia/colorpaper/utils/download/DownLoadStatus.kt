/*
 * The three values a download flow emits: a percentage, the failure's cause, or the finished file.
 */
package com.teldavia.colorpaper.utils.download

import java.io.File

/**
 * 下载状态：进度（0-100）、失败、完成
 */
sealed class DownLoadStatus {
    data class Progress(val value: Int) : DownLoadStatus()
    data class Error(val throwable: Throwable) : DownLoadStatus()
    data class Done(val file: File) : DownLoadStatus()
}
