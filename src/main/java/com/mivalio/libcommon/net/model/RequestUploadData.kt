package com.mivalio.libcommon.net.model

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.okhttp.IHttpClient

/**
 * Fixes every upload to POST with a multipart body. Subclasses supply only the files and an
 * optional progress listener.
 */
abstract class RequestUploadData : RequestData() {
    abstract val uploadFiles: List<IHttpClient.UploadFile>

    override val methodType: MethodType
        get() = MethodType.POST

    abstract val uploadFileProgressListener: IHttpClient.UploadFileProgressListener?

    override val contentType: ContentType
        get() = ContentType.MULTIPART
}
