package com.mivalio.file.upload.model.ext

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

/**
 * 把文件转换成带进度监听的上传文件请求体
 */
internal fun File.asProgressRequestBody(
  contentType: MediaType? = null,
  block: (progress: Long, max: Long) -> Unit
) = object : RequestBody() {
  override fun contentType() = contentType
  override fun contentLength() = length()
  // Each chunk is written on the next pass, so the final -1 read ends the loop with everything
  // sent.
  override fun writeTo(sink: BufferedSink) {
    source().use {
      val buffer = Buffer()
      var count = 0L
      var totalSize = 0L
      // Any read or write error stops the copy and goes on to the caller; progress stops at the
      // last reported total.
      while (true) {
        if (count != 0L) {
          totalSize += count
          sink.write(buffer, count)
          // Progress is cumulative: a 5000-byte file reports 2048, 4096, then 5000, each against
          // 5000.
          block(totalSize, contentLength())
        }
        count = it.read(buffer, 2048)
        if (count == -1L) {
          break
        }
      }
    }
  }
}
