/*
 * Reads bundled asset files either into a string or into a file on local storage. Both functions
 * swallow failures: getContent returns null and copyFileToSD returns an empty string, so callers
 * must check the result.
 */
package com.mivalio.libadimpl.util

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader

object AssetsUtil {
    fun getContent(context: Context, assetsFilename: String): String? {
        try {
            val assetManager = context.assets
            val open = assetManager.open(assetsFilename)
            val reader = BufferedReader(InputStreamReader(open))
            val builder = StringBuilder()
            var line: String? = ""
            // readLine strips line terminators and nothing is added back, so the lines come back
            // joined with no separator.
            while (reader.readLine()?.also { line = it } != null) {
                builder.append(line)
            }
            open.close()
            reader.close()
            return builder.toString()
        } catch (e: Exception) {
            // 读取失败时返回null
        }
        return null
    }

    /**
     * 从assets中读取文件存入指定文件夹（默认为缓存文件夹）
     * @param context 上下文
     * @return 文件在本地存储中的路径，失败时返回空字符串
     */
    fun copyFileToSD(
        context: Context,
        assetsFilename: String,
        filePath: String = context.cacheDir.absolutePath,
        fileName: String = assetsFilename
    ): String {
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            inputStream = context.assets.open(assetsFilename)
            val file = File(filePath, fileName)
            // FileOutputStream overwrites an existing file of the same name.
            fos = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var byteCount: Int
            while (inputStream.read(buffer).also { byteCount = it } > 0) {
                fos.write(buffer, 0, byteCount)
            }
            fos.flush()
            // The path joins the directory and the name with a slash, e.g. filePath "/x/cache" and
            // fileName "a.json" give "/x/cache/a.json".
            return "$filePath/$fileName"
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // fos can only be non-null once the asset has opened, so both streams are closed only
            // in that case.
            if (inputStream != null) {
                inputStream.close()
                fos?.close()
            }
        }
        return ""
    }
}
