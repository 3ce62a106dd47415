/*
 * Sends HTTP requests through one shared OkHttp client and reports each result to an
 * IHttpClient.CallBack. Each public method only chooses the request builder and body; send wraps
 * them into a builder factory, and enqueue adds the headers, builds and queues the request, then
 * maps the outcome to onResponse with the body text or to onFailure with an exception. Uploads
 * wrap each file in ProgressRequestBody, which updates the caller's UploadFile and listener as the
 * bytes go out. Callbacks run on OkHttp's dispatcher threads, except the early onFailure for a bad
 * url or header, which runs on the caller's thread.
 */
package com.mivalio.libcommon.net.okhttp

import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * IHttpClient的OkHttp实现
 * GET参数拼在query里，map参数走表单，Json方法以jsonStr为body，上传为multipart
 * 非2xx的响应按失败回调
 */
class OKHttpClientImpl : IHttpClient {
    /**
     * One client serves all calls, so every request shares its connection pool, dispatcher,
     * timeouts and LogInterceptor.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(LogInterceptor())
        .build()

    private val jsonType = "application/json; charset=utf-8".toMediaType()

    override fun doGetAsync(url: String, headers: Map<String, String>, params: Map<String, Any?>, callBack: IHttpClient.CallBack?) {
        enqueue({
            val httpUrl = url.toHttpUrl().newBuilder().apply {
                // Null values are left out, so {page=1, q=null} gives ?page=1; other values go
                // through toString.
                params.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) }
            }.build()
            Request.Builder().url(httpUrl).get()
        }, headers, callBack)
    }

    /**
     * The form fields go in the body, not the query, for POST as well as for PUT, DELETE and
     * PATCH.
     */
    override fun doPostAsync(url: String, headers: Map<String, String>, params: Map<String, Any?>, callBack: IHttpClient.CallBack?) =
        send("POST", url, headers, formBody(params), callBack)

    override fun doPutAsync(url: String, headers: Map<String, String>, params: Map<String, Any?>, callBack: IHttpClient.CallBack?) =
        send("PUT", url, headers, formBody(params), callBack)

    override fun doDeleteAsync(url: String, headers: Map<String, String>, params: Map<String, Any?>, callBack: IHttpClient.CallBack?) =
        send("DELETE", url, headers, formBody(params), callBack)

    override fun doPatchAsync(url: String, headers: Map<String, String>, params: Map<String, Any?>, callBack: IHttpClient.CallBack?) =
        send("PATCH", url, headers, formBody(params), callBack)

    /**
     * The JSON string is sent as given, with charset utf-8 in the content type; it is not checked
     * to be valid JSON.
     */
    override fun doPostJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: IHttpClient.CallBack?) =
        send("POST", url, headers, jsonStr.toRequestBody(jsonType), callBack)

    override fun doPutJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: IHttpClient.CallBack?) =
        send("PUT", url, headers, jsonStr.toRequestBody(jsonType), callBack)

    override fun doDeleteJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: IHttpClient.CallBack?) =
        send("DELETE", url, headers, jsonStr.toRequestBody(jsonType), callBack)

    override fun doPatchJsonAsync(url: String, headers: Map<String, String>, jsonStr: String, callBack: IHttpClient.CallBack?) =
        send("PATCH", url, headers, jsonStr.toRequestBody(jsonType), callBack)

    /**
     * Each file is a form part named postName. Its total/current are updated as bytes are written
     * and the listener gets the UploadFile after each write.
     */
    override fun doUploadAsync(
        url: String,
        headers: Map<String, String>,
        files: List<IHttpClient.UploadFile>,
        listener: IHttpClient.UploadFileProgressListener?,
        callBack: IHttpClient.CallBack?
    ) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        files.forEach { uploadFile ->
            val file = File(uploadFile.filePath)
            // The type comes from the UploadFile's mediaType, else from the file name ("a.png"
            // gives image/png), else application/octet-stream when neither yields a type that
            // parses.
            val type = (uploadFile.mediaType ?: URLConnection.guessContentTypeFromName(file.name))?.toMediaTypeOrNull()
                ?: "application/octet-stream".toMediaType()
            // The file is opened only when the body is written, during the call, not here.
            body.addFormDataPart(uploadFile.postName, file.name, ProgressRequestBody(file.asRequestBody(type), uploadFile, listener))
        }
        send("POST", url, headers, body.build(), callBack)
    }

    private fun formBody(params: Map<String, Any?>): RequestBody = FormBody.Builder().apply {
        // Same null rule as the GET query: a null value adds no field.
        params.forEach { (k, v) -> if (v != null) add(k, v.toString()) }
    }.build()

    private fun send(method: String, url: String, headers: Map<String, String>, body: RequestBody, callBack: IHttpClient.CallBack?) {
        enqueue({ Request.Builder().url(url).method(method, body) }, headers, callBack)
    }

    /** The builder is made inside the try, so a malformed URL reaches onFailure like a bad header. */
    private fun enqueue(newBuilder: () -> Request.Builder, headers: Map<String, String>, callBack: IHttpClient.CallBack?) {
        val request = try {
            val builder = newBuilder()
            // header replaces an earlier value of the same name, so each map key appears once.
            headers.forEach { (k, v) -> builder.header(k, v) }
            builder.build()
        } catch (e: IllegalArgumentException) {
            // 非法url或header
            callBack?.onFailure(e)
            return
        }
        // From here on, failures come from OkHttp as IOException for connection, timeout or
        // cancellation.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callBack?.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = try {
                        // A response with no body counts as the empty string.
                        it.body?.string() ?: ""
                    } catch (e: IOException) {
                        // A body that breaks off mid-read ends in onFailure; the return leaves
                        // use, which still closes the response.
                        callBack?.onFailure(e)
                        return
                    }
                    // A non-2xx status drops the body and reports only the code, for example
                    // IOException("HTTP 404").
                    if (it.isSuccessful) callBack?.onResponse(body) else callBack?.onFailure(IOException("HTTP ${it.code}"))
                }
            }
        })
    }

    private class ProgressRequestBody(
        private val delegate: RequestBody,
        private val uploadFile: IHttpClient.UploadFile,
        private val listener: IHttpClient.UploadFileProgressListener?
    ) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            // Reset on every write, so a body written again, as OkHttp can do on a retry, counts
            // from 0; total is the file length.
            uploadFile.total = contentLength()
            uploadFile.current = 0
            // Counting happens after super.write, so current grows only by bytes already passed to
            // the real sink.
            val counting = object : ForwardingSink(sink) {
                override fun write(source: okio.Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    uploadFile.current += byteCount
                    listener?.onUpdate(uploadFile)
                }
            }.buffer()
            // The delegate writes into the buffered counting sink, so bytes reach write in chunks.
            delegate.writeTo(counting)
            // The flush pushes the last buffered bytes through write, so current reaches total
            // before writeTo returns.
            counting.flush()
        }
    }
}
