/*
 * Signature response that declares no fields of its own.
 */
package com.mivalio.file.upload.model.response

import com.mivalio.libcommon.net.model.ResponseData

class UploadThirdSignResponse : ResponseData()
