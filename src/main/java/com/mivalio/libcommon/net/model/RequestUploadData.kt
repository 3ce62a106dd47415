/*
 * Base for multipart upload requests: it fixes the method to POST and the content type to
 * MULTIPART, and asks subclasses for the files to send and an optional progress listener.
 */
package com.mivalio.libcommon.net.model

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.okhttp.IHttpClient

abstract class RequestUploadData : RequestData() {
    abstract fun getUploadFiles(): List<IHttpClient.UploadFile>

    override fun getMethodType(): MethodType
        = MethodType.POST

    abstract fun getUploadFileProgressListener(): IHttpClient.UploadFileProgressListener?

    override fun getContentType(): ContentType
        = ContentType.MULTIPART
}
