/*
 * GET request to the upload signature path that carries an appId field.
 */
package com.mivalio.file.upload.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class UploadThirdSignRequest : RequestData() {
  var appId: String = ""

  override fun getPath(): String = "p/api/upload/getSign"

  override fun getMethodType(): MethodType = MethodType.GET
}
