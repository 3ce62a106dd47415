/*
 * Runs an upload of a list of UploadModel items in the activity's lifecycle scope and reports
 * progress, success or failure through uploadListener. setNewList and updateList replace the list,
 * cancel any running job and stamp each item with its position. start then uploads with
 * uploadToServer when LibFileApi.uploadType is 1, and with uploadFileToCos otherwise. It reports
 * success only if every item ends up uploaded.
 */
package com.mivalio.file.upload

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivalio.file.LibFileApi
import com.mivalio.file.upload.model.UploadModel
import com.mivalio.file.upload.model.UploadVideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadHelper(var activity: FragmentActivity) {

    val TAG: String = "UploadHelper"
    /**
     * Holds only the latest launched job, so stop cancels the previous upload, as does every
     * method that calls stop first.
     */
    private var uploadJob: Job? = null

    var uploadListener: UploadListener? = null
    var fileList: ArrayList<UploadModel>? = null
    /**
     * Cleared on each start; updateProgress sums uploadSize and totalSize over these items.
     */
    var needUploadList = arrayListOf<UploadModel>()

    /**
     * 上传的文件列表有变化
     */
    fun setNewList(list: ArrayList<UploadModel>) {
        stop()
        fileList = list
        fileList?.forEachIndexed { index, element ->
            element.index = index
        }
    }

    fun updateList(list: ArrayList<UploadModel>) {
        stop()
        val newList = arrayListOf<UploadModel>()
        list.forEachIndexed { index, element ->
            newList.add(uploadedModel(element).also { it.index = index })
        }
        fileList = newList
    }

    /**
     * Keeps an earlier item with the same filePath if that item is uploaded and has a non-empty
     * video URL (video models only) or a non-empty media URL; otherwise the new model is used, so
     * it gets uploaded again.
     */
    private fun uploadedModel(model: UploadModel): UploadModel {
        fileList?.forEach { old ->
            //是否已经存在
            if (old.filePath == model.filePath) {
                //是否已经上传
                if (old.isUploaded) {
                    if (old is UploadVideoModel) {
                        if (!old.toServerVideoURL.isNullOrEmpty()) {
                            return old
                        }
                    }
                    if (!old.toServerMediaURL.isNullOrEmpty()) {
                        return old
                    }
                }
            }
        }
        return model
    }

    fun start() {
        stop()
        // A null list fails at once, without launching a job.
        if (fileList == null) {
            uploadListener?.onFail()
            return
        }
        needUploadList.clear()
        uploadJob = activity.lifecycleScope.launch {
            val startTime = System.currentTimeMillis()
            if (LibFileApi.uploadType == 1) {
                uploadToServer()
            } else {
                uploadFileToCos()
            }
            logE("上传文件用时：${System.currentTimeMillis() - startTime}毫秒")
            val isSuccess = checkResult()
            withContext(Dispatchers.Main) {
                if (isSuccess && fileList != null) {
                    // Sorting by the index stamped in setNewList or updateList restores the
                    // caller's order.
                    if (fileList!!.size > 1) {
                        fileList!!.sortBy { it.index }
                    }
                    uploadListener?.onSuccess(fileList!!)
                } else {
                    uploadListener?.onFail()
                }
            }
        }
    }

    fun stop() {
        uploadJob?.cancel()
    }

    /**
     * An empty list counts as success.
     */
    private fun checkResult(): Boolean {
        var ret = true
        fileList?.forEach {
            if (!it.isUploaded) {
                ret = false
            }
        }
        return ret
    }

    /**
     * 根据需要上传的文件计算上传进度
     */
    fun updateProgress() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            var uploadedSize = 0L
            var allFileSize = 0L
            needUploadList.forEach {
                uploadedSize += it.uploadSize
                allFileSize += it.totalSize
            }
            // For example, 512 uploaded of 2048 total gives 25; with nothing to upload, 0/0 is
            // NaN, and toInt yields 0.
            uploadListener?.onProgress((uploadedSize.toFloat() / allFileSize * 100).toInt())
        }
    }

    fun logE(desc: String) {
        Log.e(TAG, desc)
    }
}
