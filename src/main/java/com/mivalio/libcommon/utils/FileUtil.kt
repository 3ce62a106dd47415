/*
 * Two file helpers: deleteDirectory removes a directory tree depth-first, deleting files before
 * their parent. copyAssets streams a bundled asset to a path on disk, creating missing parent
 * directories first. Both report their outcome as a boolean.
 */
package com.mivalio.libcommon.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream

class FileUtil {
    /**
     * 递归删除文件夹
     *
     * @param directory 文件夹
     * @return true表示删除成功，false表示删除失败
     */
    fun deleteDirectory(directory: File): Boolean {
        // A missing path or a plain file returns false, so this cannot delete a single file.
        if (!directory.exists() || !directory.isDirectory()) {
            Log.d("DirDelete", "目录不存在或不是目录: " + directory.absolutePath)
            return false
        }
        val children = directory.listFiles()
        if (children != null) {
            for (child in children) {
                // Subdirectories are emptied recursively before this directory's own delete. A
                // file that cannot be deleted stops the walk with false and leaves the remaining
                // entries in place.
                if (child.isDirectory()) {
                    deleteDirectory(child)
                } else {
                    if (!child.delete()) {
                        Log.d("FileDelete", "文件删除失败: " + child.absolutePath)
                        return false
                    }
                }
            }
        }
        // Succeeds only if the directory is empty by now, since File.delete removes only empty
        // directories.
        return directory.delete()
    }

    fun copyAssets(
        context: Context,
        oldPath: String,
        newPath: String
    ): Boolean {
        try {
            val file = File(newPath)
            val parentFile = file.parentFile
            if (!parentFile.exists()) {
                //如果文件夹不存在，则创建文件夹
                parentFile.mkdirs()
            }
            val `is` = context.getAssets().open(oldPath)
            val fos = FileOutputStream(File(newPath))
            // Copies in 1 MiB chunks. Each write uses byteCount, so a short final read writes only
            // the bytes received, and -1 marks the end of the asset.
            val buffer = ByteArray(1024 * 1024) //1m
            var byteCount: Int
            while ((`is`.read(buffer).also { byteCount = it }) != -1) {
                fos.write(buffer, 0, byteCount) // 将读取的输入流写入到输出流
            }
            fos.flush() // 刷新缓冲区
            `is`.close()
            fos.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
