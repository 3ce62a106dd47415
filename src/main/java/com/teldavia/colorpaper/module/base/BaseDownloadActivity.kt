/*
 * Base activity that downloads a resource through one LoadVideoFileUtils helper, created lazily
 * and then reused by every call. Each entry point either builds that helper with the given
 * callback or swaps the callback into the existing helper. It then sets the progress text and
 * starts with a read/write permission check. The suspend variant runs the same steps and resumes
 * with the finished URL, or with null when the download is cancelled.
 */
package com.teldavia.colorpaper.module.base

import com.mivalio.file.download.LoadProgressCallback
import com.mivalio.file.download.LoadVideoFileUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BaseDownloadActivity : TransparentStatusBarActivity() {

    private var mLoadVideoFileUtils: LoadVideoFileUtils<BaseDownloadActivity>? = null

    fun startDownloadRes(url: String, type: Int, callback: LoadProgressCallback) {
        if (mLoadVideoFileUtils == null) {
            mLoadVideoFileUtils = LoadVideoFileUtils(this, callback)
        } else {
            mLoadVideoFileUtils?.upDataCallback(callback)
        }
        mLoadVideoFileUtils?.run {
            setLoadText("资源下载中...")
            checkReadWritePermission(url, type)
        }
    }

    fun startDownloadRes(url: String, type: Int, isShowDialog: Boolean = true, callback: LoadProgressCallback) {
        if (mLoadVideoFileUtils == null) {
            // isShowDialog takes effect only here; after the helper exists, later calls keep the
            // dialog setting it was built with.
            mLoadVideoFileUtils = LoadVideoFileUtils(this, callback, isShowDialog)
        } else {
            mLoadVideoFileUtils?.upDataCallback(callback)
        }
        mLoadVideoFileUtils?.run {
            setLoadText("资源下载中...")
            checkReadWritePermission(url, type)
        }
    }

    suspend fun startDownloadRes(url: String, type: Int, isShowDialog: Boolean = true) = suspendCoroutine<String?> { continuation ->
        val callback = object : LoadProgressCallback {
            override fun onLoadFinished(videoUrl: String) {
                continuation.resume(videoUrl)
            }

            override fun cancel() {
                // A cancel resumes with null rather than throwing, so callers must check for null.
                continuation.resume(null)
            }
        }
        if (mLoadVideoFileUtils == null) {
            mLoadVideoFileUtils = LoadVideoFileUtils(this, callback, isShowDialog)
        } else {
            mLoadVideoFileUtils?.upDataCallback(callback)
        }
        mLoadVideoFileUtils?.run {
            setLoadText("资源下载中...")
            checkReadWritePermission(url, type)
        }
    }
}
