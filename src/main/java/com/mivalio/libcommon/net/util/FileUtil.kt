/*
 * Extracts a zip archive into the same directory that holds it. unzipFile joins the directory and
 * file name, opens the archive and walks its entries in order. Directory entries become folders,
 * and file entries are copied in 1024-byte chunks. Before anything is written, isInsideDir checks
 * each entry's target. Entries whose name contains "../", or whose canonical path falls outside
 * the directory, are skipped without affecting the result. Any exception ends the walk and returns
 * false, but entries already written stay on disk. The finally block closes whatever is still
 * open.
 */
package com.mivalio.libcommon.net.util

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object FileUtil {
    var TAG = FileUtil::class.java.simpleName

    fun unzipFile(
        directory: String?,
        fileName: String?
    ): Boolean {
        // Null arguments return false before any file access.
        if (directory == null || fileName == null) {
            return false
        }
        val zipFilePath = directory + File.separator + fileName
        Log.d(TAG, "checkAndUnzipFile: zipFilePath=$zipFilePath")
        // A missing archive also returns false, so the result does not distinguish missing input
        // from a failed extraction.
        if (!File(zipFilePath).exists()) {
            Log.e(TAG, "checkAndUnzipFile: file not exists")
            return false
        }
        var zipFile: ZipFile? = null
        var bos: BufferedOutputStream? = null
        var fos: FileOutputStream? = null
        var bis: BufferedInputStream? = null
        try {
            val outputDir = File(directory)
            zipFile = ZipFile(zipFilePath) //获取该压缩文件
            val entries: Enumeration<*> = zipFile.entries()
            var entry: ZipEntry
            val buf = ByteArray(1024)
            while (entries.hasMoreElements()) {
                entry = entries.nextElement() as ZipEntry
                if (entry.name.contains("../") || !isInsideDir(outputDir, File(outputDir, entry.name))) {
                    //文件路径不合法
                    continue
                }
                if (!entry.isDirectory) {
                    bis = BufferedInputStream(zipFile.getInputStream(entry))
                    val entryName = entry.name
                    val file = File(outputDir, entryName)
                    Log.d(TAG, "checkAndUnzipFile: zipFilePath=" + file.absolutePath)
                    var parentFile = file.parentFile
                    // Parent folders are created on demand because an archive may list a file
                    // before its directory entry, or without one.
                    if (parentFile != null && !parentFile.exists()) {
                        //父目录不存在  不能解析文件
                        parentFile.mkdirs() //父目录为空的情况下穿件父目录
                    }
                    fos = FileOutputStream(file)
                    bos = BufferedOutputStream(fos, 1024)
                    var count: Int
                    // Reads until read returns -1; count holds the bytes from the last read, which
                    // can be fewer than 1024, so only that many are written.
                    while (bis.read(buf, 0, 1024).also { count = it } != -1) {
                        fos.write(buf, 0, count)
                    }
                    bos.flush()
                    bos.close()
                    bis.close()
                } else {
                    //如果是目录,创建一个空文件夹
                    val folderName: String = entry.name
                    val file = File(outputDir, folderName)
                    file.mkdirs()
                }
            }
            Log.d(TAG, "checkAndUnzipFile: success")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, e.message + ": " + e.javaClass.name)
            return false
        } finally {
            try {
                zipFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the test.
     * The separator is appended so a sibling sharing the prefix fails: dir /data/x gives prefix
     * /data/x/, which /data/xy/a does not start with, while /data/x/a/b passes.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return filePath == dirPath || filePath.startsWith(prefix)
    }

}
