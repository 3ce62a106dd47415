/*
 * Holds one local file's upload progress, its path index, the server's id and URL, and a success
 * flag.
 */
package com.mivalio.file.upload.model

import java.io.File

open class UploadModel(
  var filePath:String
) {
  var totalSize = 0L
  var uploadSize = 0L

  /** 本地路径索引*/
  var index = 0

  /** 上传到服务器的fileId*/
  var toServerMediaId: String? = null

  /** 上传到服务器的addr*/
  var toServerMediaURL: String? = null

  /** 是否上传成功*/
  var isUploaded = false

  /**
   * Clears progress and rereads the file's byte length before a new upload.
   */
  fun uploadReset() {
    uploadSize = 0
    totalSize = File(filePath).length()
  }
}
