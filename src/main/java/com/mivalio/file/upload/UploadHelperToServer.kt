/*
 * Uploads each file of an UploadHelper that is not yet marked uploaded, with one coroutine per
 * file, and waits for all of them. Each upload wraps a callback-based request in suspendCoroutine,
 * which resumes with true on success and false on failure. Progress callbacks write byte counts
 * onto the model and then call updateProgress. A successful response marks the model uploaded and
 * stores the server id and URLs on it.
 */
package com.mivalio.file.upload

import androidx.lifecycle.lifecycleScope
import com.mivalio.file.upload.model.UploadModel
import com.mivalio.file.upload.model.UploadVideoModel
import com.mivalio.file.upload.model.request.UploadMediaRequest
import com.mivalio.file.upload.model.request.UploadVideoRequest
import com.mivalio.file.upload.model.response.UploadMediaResponse
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.net.okhttp.IHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * coroutineScope makes this call return only after every launched child has finished.
 */
internal suspend fun UploadHelper.uploadToServer() = coroutineScope {
    val jobs = mutableListOf<Job>()
    fileList?.forEach { uploadModel ->
        //当前文件未上传的才加入到上传
        if (!uploadModel.isUploaded) {
            uploadModel.uploadReset()
            needUploadList.add(uploadModel)
            // Jobs start on the Main dispatcher, and the uploads overlap because each one suspends
            // while its request is pending.
            jobs.add(launch(Dispatchers.Main) {
                if (uploadModel is UploadVideoModel) {
                    uploadVideo(uploadModel)
                } else {
                    uploadMedia(uploadModel)
                }
            })
        }
    }
    // The Boolean that each upload returns is not collected here, so the outcome is recorded only
    // in each model's isUploaded flag.
    jobs.joinAll()
}

/**
 * Exactly one of onSuccess or onFailure must fire, and only once. Resuming the same continuation
 * twice throws IllegalStateException, and never resuming leaves the caller suspended.
 */
internal suspend fun UploadHelper.uploadMedia(uploadModel: UploadModel) = suspendCoroutine<Boolean> {
    val request = UploadMediaRequest().also {
        it.file = IHttpClient.UploadFile(uploadModel.filePath, "file")
        it.fileProgressListener = object : IHttpClient.UploadFileProgressListener {
            override fun onUpdate(uploadFile: IHttpClient.UploadFile) {
                // The sizes are stored before updateProgress is called, so that call reads this
                // file's latest counts.
                uploadModel.uploadSize = uploadFile.current
                uploadModel.totalSize = uploadFile.total
                updateProgress()
            }
        }
    }
    request.request(
        activity?.lifecycleScope,
        object : HttpManager.ResultCallback<UploadMediaResponse>() {
            override fun onSuccess(result: UploadMediaResponse) {
                uploadModel.isUploaded = true
                uploadModel.toServerMediaId = result.ossId
                uploadModel.toServerMediaURL = result.url
                it.resume(true)
            }

            override fun onFailure(code: String, msg: String) {
                //TODO 上传失败暂不处理
                it.resume(false)
            }

        }
    )
}

internal suspend fun UploadHelper.uploadVideo(uploadVideoModel: UploadVideoModel) =
    suspendCoroutine<Boolean> {
        val request = UploadVideoRequest().also {
            it.videoFile = IHttpClient.UploadFile(uploadVideoModel.filePath, "file")
            // Without a cover path no cover part is sent, and only the video counts toward
            // progress.
            uploadVideoModel.coverPath?.let { coverPath ->
                it.coverFile = IHttpClient.UploadFile(coverPath, "coverFile")
            }
            it.fileProgressListener = object : IHttpClient.UploadFileProgressListener {
                override fun onUpdate(uploadFile: IHttpClient.UploadFile) {
                    // Both parts are summed so progress covers the video and the cover together.
                    // For example, video 800 of 1000 bytes plus cover 50 of 100 gives 850 of 1100.
                    // Here it is the request, not the callback argument.
                    var uploadSize = 0L
                    var totalSize = 0L
                    it.videoFile?.let { videoFile ->
                        uploadSize += videoFile.current
                        totalSize += videoFile.total
                    }
                    it.coverFile?.let { coverFile ->
                        uploadSize += coverFile.current
                        totalSize += coverFile.total
                    }
                    uploadVideoModel.uploadSize = uploadSize
                    uploadVideoModel.totalSize = totalSize
                    updateProgress()
                }
            }
        }
        request.request(
            activity?.lifecycleScope,
            object : HttpManager.ResultCallback<UploadMediaResponse>() {
                override fun onSuccess(result: UploadMediaResponse) {
                    uploadVideoModel.isUploaded = true
                    uploadVideoModel.toServerVideoId = result.ossId
                    uploadVideoModel.toServerVideoURL = result.url
                    // The media response type is reused, and its coverUrl field carries the cover
                    // address.
                    uploadVideoModel.toServerCoverURL = result.coverUrl
                    it.resume(true)
                }

                override fun onFailure(code: String, msg: String) {
                    //TODO 上传失败暂不处理
                    it.resume(false)
                }
            }
        )
    }
