/*
 * Uploads the helper's pending files through the Tencent UGC publish SDK, using a signature
 * fetched from the server first. uploadFileToCos gets that signature from getUploadThirdSign and
 * stops early if the result is null. Each file not yet uploaded is reset, added to needUploadList
 * and started in its own coroutine on the main dispatcher. Video models go to uploadVideo and all
 * other models go to uploadMedia. Both functions turn SDK listener callbacks into suspending
 * calls, writing byte progress and server results onto the model.
 */
package com.mivalio.file.upload

import androidx.lifecycle.lifecycleScope
import com.tencent.ugcupload.videoupload.TXUGCPublish
import com.tencent.ugcupload.videoupload.TXUGCPublishTypeDef.ITXMediaPublishListener
import com.tencent.ugcupload.videoupload.TXUGCPublishTypeDef.ITXVideoPublishListener
import com.tencent.ugcupload.videoupload.TXUGCPublishTypeDef.TXMediaPublishParam
import com.tencent.ugcupload.videoupload.TXUGCPublishTypeDef.TXMediaPublishResult
import com.tencent.ugcupload.videoupload.TXUGCPublishTypeDef.TXPublishParam
import com.tencent.ugcupload.videoupload.TXUGCPublishTypeDef.TXPublishResult
import com.mivalio.file.LibFileApi
import com.mivalio.file.upload.model.UploadModel
import com.mivalio.file.upload.model.UploadVideoModel
import com.mivalio.file.upload.model.request.UploadThirdSignRequest
import com.mivalio.libcommon.net.HttpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun UploadHelper.uploadFileToCos() {
    coroutineScope {
        // A null signature means the sign request failed, so the function returns before any file
        // is reset or queued.
        val sign = getUploadThirdSign() ?: return@coroutineScope
        val launchList: ArrayList<Job> = ArrayList()
        // A null fileList launches nothing, so the joinAll below finishes at once.
        fileList?.forEach {
            if (!it.isUploaded) {
                it.uploadReset()
                needUploadList.add(it)
                launchList.add(
                    this.launch(Dispatchers.Main) {
                        // Only video models also send a cover path and get back a video id, video
                        // URL and cover URL.
                        if (it is UploadVideoModel) {
                            uploadVideo(it, sign)
                        } else {
                            uploadMedia(it, sign)
                        }
                    }
                )
            }
        }
        // Suspends until every launched upload finishes; the Boolean each upload returns is not
        // read here.
        launchList.joinAll()
    }

}

/** Resumes with the upload signature, or with null when the request fails. */
suspend fun UploadHelper.getUploadThirdSign() = suspendCoroutine<String?> {
    UploadThirdSignRequest().apply {
        appId = LibFileApi.cosAppId
    }.coroutineScope(activity?.lifecycleScope)
        .request(object : HttpManager.ResultCallback<String>() {

            override fun onSuccess(result: String) {
                it.resume(result)
            }

            override fun onFailure(code: String, msg: String) {
                // The failure code and message are dropped, so the caller only sees null.
                it.resume(null)
            }
        })
}

suspend fun UploadHelper.uploadMedia(uploadModel: UploadModel, sign: String) = suspendCoroutine<Boolean> {
    val txHttpMediaPublish: TXUGCPublish = TXUGCPublish(activity, "independence_android")

    txHttpMediaPublish.setListener(object : ITXMediaPublishListener {
        // Stores the raw byte counts on the model, for example 512 of 2048, before calling
        // updateProgress.
        override fun onMediaPublishProgress(uploadBytes: Long, totalBytes: Long) {
            uploadModel.uploadSize = uploadBytes
            uploadModel.totalSize = totalBytes
            updateProgress()
        }

        // Marks the model as uploaded so the next uploadFileToCos run skips it, then resumes with
        // true.
        override fun onMediaPublishComplete(result: TXMediaPublishResult) {
            uploadModel.isUploaded = true
            uploadModel.toServerMediaId = result.mediaId
            uploadModel.toServerMediaURL = result.mediaURL
            it.resume(true)
        }

    })
    val param = TXMediaPublishParam()
    param.signature = sign
    param.mediaPath = uploadModel.filePath
    val publishCode = txHttpMediaPublish.publishMedia(param)
    // Any nonzero publish code is treated as failure and resumes with false. With zero, the
    // coroutine stays suspended until onMediaPublishComplete fires.
    if (publishCode != 0) {
        it.resume(false)
    }
}

suspend fun UploadHelper.uploadVideo(uploadModel: UploadVideoModel, sign: String) = suspendCoroutine<Boolean> {
    val txVodPublish: TXUGCPublish = TXUGCPublish(activity, "independence_android")
    txVodPublish.setListener(object : ITXVideoPublishListener {
        override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
            uploadModel.uploadSize = uploadBytes
            uploadModel.totalSize = totalBytes
            updateProgress()
        }

        // Stores the server ids and URLs and marks the model as uploaded, so the next
        // uploadFileToCos run skips it.
        override fun onPublishComplete(result: TXPublishResult) {
            uploadModel.isUploaded = true
            uploadModel.toServerVideoId = result.videoId
            uploadModel.toServerVideoURL = result.videoURL
            uploadModel.toServerCoverURL = result.coverURL
            it.resume(true)
        }

    })
    val param = TXPublishParam()
    param.enablePreparePublish = false
    param.signature = sign
    param.videoPath = uploadModel.filePath
    param.coverPath = uploadModel.coverPath
    logE("uploadVideo start  ")
    val publishCode = txVodPublish.publishVideo(param)
    logE("publishCode = $publishCode")
    // As in uploadMedia, a nonzero code resumes with false. With zero, the function waits for
    // onPublishComplete.
    if (publishCode != 0) {
        it.resume(false)
    }
}
