/*
 * Returns the path of the app-specific pictures directory on external storage, or of a pictures
 * folder under internal files when getExternalFilesDir gives null, creating it when missing.
 */
package com.teldavia.colorpaper.utils

import android.content.Context
import android.os.Environment

import java.io.File

/**
 * 存储路径配置
 */
object Config {

    /**
     * 壁纸下载目录（应用专属图片目录），不存在时创建
     */
    fun getVideoExtractStorageDirectory(context: Context): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
