/*
 * Extends the upload state with an optional cover path and the server's video and cover results.
 */
package com.mivalio.file.upload.model

class UploadVideoModel(
  videoPath: String,
  var coverPath: String? = null
) : UploadModel(videoPath) {
  /** 上传到服务器的videoId*/
  var toServerVideoId: String? = null

  /** 上传到服务器的videoUrl*/
  var toServerVideoURL: String? = null

  var toServerCoverURL: String? = null
}
