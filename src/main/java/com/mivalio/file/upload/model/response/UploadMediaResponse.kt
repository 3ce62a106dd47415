/*
 * Upload result fields: storage id, file URL, cover URL and request id, each nullable.
 */
package com.mivalio.file.upload.model.response

import com.mivalio.libcommon.net.model.ResponseData

class UploadMediaResponse : ResponseData() {
  var ossId: String? = null
  var url: String? = null
  var coverUrl: String? = null
  var requestId: String? = null
}
