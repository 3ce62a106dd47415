/*
 * Sums and clears the app's internal and external cache directories, counting the external one
 * only while shared storage is mounted. Sizes are summed recursively.
 */
package com.mivalio.libpersonalcenter.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清理
 */
object CacheUtils {

    /**
     * 缓存总大小，如 "0.00 KB"、"1.25 MB"
     */
    fun getTotalCacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // externalCacheDir may be null; folderSize counts a null or missing file as 0 bytes.
            size += folderSize(context.externalCacheDir)
        }
        return formatSize(size)
    }

    fun clearAllCache(context: Context) {
        deleteChildren(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteChildren(context.externalCacheDir)
        }
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        // Directories recurse; a listing that comes back null adds 0.
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun deleteChildren(dir: File?) {
        // Deletes the directory's contents but keeps the directory itself, so the cache path stays
        // in place.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        val mb = kb / 1024
        val gb = mb / 1024
        return when {
            // Units are 1024-based: 1,310,720 bytes is 1280 KB, so mb is 1.25 and the result is
            // "1.25 MB"; anything under 1 MB stays in KB.
            mb < 1 -> String.format(Locale.US, "%.2f KB", kb)
            gb < 1 -> String.format(Locale.US, "%.2f MB", mb)
            else -> String.format(Locale.US, "%.2f GB", gb)
        }
    }
}
