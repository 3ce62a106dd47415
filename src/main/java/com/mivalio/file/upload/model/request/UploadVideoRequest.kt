/*
 * Upload request for a video with an optional cover, sent to a fixed path. The progress listener
 * is passed through unchanged, and the file list is rebuilt on each call.
 */
package com.mivalio.file.upload.model.request

import com.mivalio.libcommon.net.model.RequestUploadData
import com.mivalio.libcommon.net.okhttp.IHttpClient

internal class UploadVideoRequest : RequestUploadData() {
  var videoFile: IHttpClient.UploadFile? = null
  var coverFile: IHttpClient.UploadFile? = null
  var fileProgressListener: IHttpClient.UploadFileProgressListener? = null

  override fun getPath(): String = "p/api/upload/uploadAndCoverFile"

  /**
   * The video comes first, then the cover. A null entry is skipped, so the list holds zero, one or
   * two files.
   */
  override fun getUploadFiles(): List<IHttpClient.UploadFile> {
    val files = mutableListOf<IHttpClient.UploadFile>()
    videoFile?.let { files.add(it) }
    coverFile?.let { files.add(it) }
    return files
  }

  override fun getUploadFileProgressListener(): IHttpClient.UploadFileProgressListener? = fileProgressListener
}
