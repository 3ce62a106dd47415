/*
 * Callback contract for reporting upload results, failure and progress.
 */
package com.mivalio.file.upload

import com.mivalio.file.upload.model.UploadModel

interface UploadListener {

    fun onSuccess(fileList: ArrayList<UploadModel>)

    fun onFail()

    fun onProgress(progress: Int)
}
