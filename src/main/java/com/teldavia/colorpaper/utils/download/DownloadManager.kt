/*
 * Downloads a URL into a file as a cold Flow: collecting it runs the request and the copy on the
 * IO dispatcher, emits a Progress whenever the whole percentage changes, then Done with the file.
 * Any exception on the way becomes Error after the partly written file is deleted, so collectors
 * see failures as a value rather than a thrown exception.
 */
package com.teldavia.colorpaper.utils.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.File
import java.io.IOException

/**
 * 下载文件到指定路径，以 Flow 报告进度、失败、完成（下载在 IO 线程）
 */
object DownloadManager {
    private val client by lazy { OkHttpClient() }

    fun download(url: String?, file: File): Flow<DownLoadStatus> = flow {
        val request = Request.Builder().url(url.orEmpty()).get().build()
        client.newCall(request).execute().use { response ->
            val body = response.body
            // A non-success status or a missing body is thrown here so the catch path reports it
            // like any other failure.
            if (!response.isSuccessful || body == null) {
                throw IOException("HTTP ${response.code}")
            }
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var read: Int
                    var done = 0L
                    var lastProgress = -1
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            // E.g. total 200 000: after 8 192 bytes 819 200 / 200 000 gives 4, and
                            // a repeated 4 is skipped; an unknown length (total not above 0) gives
                            // no Progress at all, only Done.
                            val progress = (done * 100 / total).toInt()
                            if (progress != lastProgress) {
                                lastProgress = progress
                                emit(DownLoadStatus.Progress(progress))
                            }
                        }
                    }
                }
            }
        }
        emit(DownLoadStatus.Done(file))
    }.catch { e ->
        file.delete()
        emit(DownLoadStatus.Error(e))
    }.flowOn(Dispatchers.IO)
}
