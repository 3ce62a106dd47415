/*
 * Submits user feedback, uploading any images first and then sending their server URLs with the
 * text. addFeedback runs in the lifecycle scope and shows a loading indicator. It then suspends in
 * uploadImage, which wraps UploadHelper's callbacks in a coroutine. sendFeedback posts a
 * FeedbackAddRequest and either reports success to the view or shows the server message.
 */
package com.mivalio.libpersonalcenter.module.feedback.presenter

import androidx.fragment.app.FragmentActivity

import com.mivalio.file.upload.UploadHelper
import com.mivalio.file.upload.UploadListener
import com.mivalio.file.upload.model.UploadModel
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.extkt.combine
import com.mivalio.libcommon.extkt.convertTo
import com.mivalio.libcommon.extkt.notNullValue
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpersonalcenter.module.feedback.contract.FeedBackContract
import com.mivalio.libpersonalcenter.module.feedback.model.request.FeedbackAddRequest

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

class FeedBackPresenter : BasePresenter<FeedBackContract>() {

    /**
     * Created on the first upload, so the view must be a FragmentActivity at that point for the
     * conversion to work.
     */
    val helper by lazy {
        UploadHelper(mView.convertTo<FragmentActivity>())
    }

    fun addFeedback(feedbackText: String, imgList: ArrayList<String>) {
        getLifecycleScope().launch {
            showLoading("正在上传...")
            // With no images, the upload is skipped and the feedback is sent with an empty imgs
            // string.
            if (imgList.isEmpty()) {
                sendFeedback(feedbackText, "")
                hideLoading()
                return@launch
            }

            // Null when the upload fails: the toast has already been shown and no feedback is
            // sent.
            val result = uploadImage(imgList)
            result?.let { ossList ->
                val imgs = ossList.map { it.toServerMediaURL.notNullValue() }
                    ?.convertTo<ArrayList<String>>()?.combine(",")
                // Server URLs are joined with commas, so two uploads a.jpg and b.jpg give
                // "a.jpg,b.jpg".
                imgs?.let {
                    sendFeedback(feedbackText, it)
                }

            }
            hideLoading()
        }
    }

    private suspend fun uploadImage(imgList: ArrayList<String>) =
        suspendCoroutine<ArrayList<UploadModel>?> { continuation ->
            helper?.updateList(imgList.map { UploadModel(it) }.convertTo())
            // The listener is set before start() so that no callback is missed, and the
            // continuation may be resumed only once.
            helper?.uploadListener = object : UploadListener {
                override fun onSuccess(fileList: ArrayList<UploadModel>) {
                    continuation.resume(fileList)
                }

                override fun onFail() {
                    showToast("图片上传失败，请稍后重试")
                    continuation.resume(null)
                }

                override fun onProgress(progress: Int) {}
            }
            helper?.start()
        }


    /**
     * Both callbacks hide the loading indicator, because the request result arrives only through
     * this callback.
     */
    private fun sendFeedback(feedbackText: String, imgs: String) {
        FeedbackAddRequest().apply {
            content = feedbackText
            this.imgs = imgs
        }.request(getLifecycleScope(), object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                hideLoading()
                mView?.addFeedBackSuccess()
            }

            override fun onFailure(code: String, msg: String) {
                hideLoading()
                showToast(msg)
            }
        })
    }


}
