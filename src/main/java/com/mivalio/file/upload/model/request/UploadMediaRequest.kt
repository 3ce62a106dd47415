/*
 * Upload request for a single file. It uses a fixed path, hands the progress listener through
 * unchanged, and builds the file list from the optional file.
 */
package com.mivalio.file.upload.model.request

import com.mivalio.libcommon.net.model.RequestUploadData
import com.mivalio.libcommon.net.okhttp.IHttpClient

internal class UploadMediaRequest : RequestUploadData() {
  var file: IHttpClient.UploadFile? = null
  var fileProgressListener: IHttpClient.UploadFileProgressListener? = null
  override fun getPath(): String = "p/api/upload/upload"
  /**
   * Builds a fresh list each call, which is empty when file is null.
   */
  override fun getUploadFiles(): MutableList<IHttpClient.UploadFile> {
    val files = ArrayList<IHttpClient.UploadFile>()
    file?.let { files.add(it) }
    return files
  }

  override fun getUploadFileProgressListener(): IHttpClient.UploadFileProgressListener? = fileProgressListener
}
