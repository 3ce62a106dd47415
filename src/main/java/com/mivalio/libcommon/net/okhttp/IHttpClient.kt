/*
 * Contract for an asynchronous HTTP client. Each verb has a form-parameter variant and, except
 * GET, a variant that takes a prebuilt JSON string; there is also a multipart upload. Every call
 * reports through CallBack with the raw response text or an exception. UploadFile describes one
 * file and carries total and current counters for upload progress, which
 * UploadFileProgressListener receives through onUpdate.
 */
package com.mivalio.libcommon.net.okhttp

interface IHttpClient {
    fun doPostAsync(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any?>,
        callBack: CallBack?
    )

    fun doPostJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: CallBack?)

    fun doPutAsync(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any?>,
        callBack: CallBack?
    )

    fun doPutJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: CallBack?)

    fun doUploadAsync(
        url: String,
        headers: Map<String, String>,
        files: List<UploadFile>,
        listener: UploadFileProgressListener?,
        callBack: CallBack?
    )

    fun doDeleteAsync(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any?>,
        callBack: CallBack?
    )

    fun doDeleteJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: CallBack?)

    fun doPatchAsync(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any?>,
        callBack: CallBack?
    )

    fun doPatchJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: CallBack?)

    fun doGetAsync(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any?>,
        callBack: CallBack?
    )

    //请求回调
    interface CallBack {
        // Receives the body as a string; turning it into a model is left to the caller.
        fun onResponse(result: String)
        // The exception is nullable, so a handler cannot rely on having a cause.
        fun onFailure(e: Exception?)
    }

    //文件
    open class UploadFile(filePath: String, postName: String, mediaType: String? = null) {
        var filePath = filePath
        var mediaType = mediaType
        var postName = postName
        /**
         * Total size, starting at 0; progress is current / total once total is set, e.g. current
         * 512 of total 2048 is 25%.
         */
        var total: Long = 0
        /**
         * Amount sent so far, starting at 0.
         */
        var current: Long = 0
    }

    //文件上传进度
    interface UploadFileProgressListener {
        /**
         * Receives an UploadFile whose total and current describe the progress.
         */
        fun onUpdate(uploadFile: UploadFile)
    }
}
