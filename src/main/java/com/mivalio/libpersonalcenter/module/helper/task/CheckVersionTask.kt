/*
 * Checks the server for a newer app version and, if one exists, offers it in a popup and downloads
 * the APK through a download service while showing progress. Both public entry points run in the
 * activity's lifecycle scope and go through the private suspending check, which turns the callback
 * request into a nullable response. Accepting the popup registers a progress receiver and starts
 * the service. Broadcasts then feed the popup's progress and clear the shared downloading flag at
 * 100. Call destroy to dismiss the popup and unregister that receiver.
 */
package com.mivalio.libpersonalcenter.module.helper.task

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.lifecycleScope

import com.android.download.service.DownloadService
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libpersonalcenter.module.helper.dialog.UpdateVersionPopupWindow
import com.mivalio.libpersonalcenter.module.helper.model.request.CheckVersionRequest
import com.mivalio.libpersonalcenter.module.helper.model.response.CheckVersionResponse

import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CheckVersionTask(var baseActivity: BaseActivity) {

    var updateVersionPopupWindow: UpdateVersionPopupWindow? = null

    /**
     * Set only by downLoadApk, so destroy uses non-null to tell whether this instance registered a
     * receiver.
     */
    private var downloadProgressReceiver: DownloadProgressReceiver? = null

    var dismissAble = false

    /**
     * Calls the callback only when the server's vcode is strictly greater than the installed
     * version code. An equal version or a failed request produces no feedback.
     */
    fun check(newVersionCallback: () -> Unit) {
        baseActivity.lifecycleScope.launch {
            val response = check()
            if (response != null) {
                if (response.vcode > Common.getVersionCode()) {
                    newVersionCallback()
                }
            }
        }
    }


    /**
     * fromUser decides whether a loading indicator and the result toasts appear. Background checks
     * stay silent when there is no update or the request fails.
     */
    fun update(fromUser: Boolean = true) {
        baseActivity.lifecycleScope.launch {
            if (fromUser) {
                baseActivity.showLoading()
            }
            val versionBean = check()
            if (fromUser) {
                baseActivity.hideLoading()
            }
            if (versionBean != null) {
                // A newer version with a null or empty url is handled the same as no update.
                if (versionBean.vcode > Common.getVersionCode() && versionBean.url?.isNotEmpty() == true) {

                    // isDowning and isShow live on the popup class rather than on an instance, so
                    // a running download or an open popup blocks every CheckVersionTask from
                    // showing another.
                    if (UpdateVersionPopupWindow.isDowning) {
                        Common.showToast("APP正在下载中...")
                        return@launch
                    }

                    if (!UpdateVersionPopupWindow.isShow) {
                        updateVersionPopupWindow = UpdateVersionPopupWindow(baseActivity)
                        updateVersionPopupWindow?.setUpdateVersionListener(object :
                            UpdateVersionPopupWindow.UpdateVersionListener {
                            override fun onUpdateVersion() {
                                // The url was checked non-empty above, so the assertion cannot
                                // throw here.
                                downLoadApk(versionBean.url!!)
                            }

                            override fun onCancel() {
                            }
                        })
                        updateVersionPopupWindow?.showPopupWindow(
                            versionBean.versions,
                            versionBean.mark,
                            versionBean.state
                        )
                    }

                } else {
                    if (fromUser) {
                        Common.showToast("当前已是最新版本")
                    }
                }
            } else {
                if (fromUser) {
                    Common.showToast("获取版本信息失败")
                }
            }
        }
    }

    fun destroy(context: Context) {
        updateVersionPopupWindow?.dismiss()
        if (downloadProgressReceiver != null) {
            context.unregisterReceiver(downloadProgressReceiver)
            // The flag is reset only when this instance started a download, so a later update is
            // not blocked by a finished activity.
            UpdateVersionPopupWindow.isDowning = false
        }

    }

    // Resumes with null when the request fails
    private suspend fun check() = suspendCoroutine<CheckVersionResponse?> {
        CheckVersionRequest().request(object :
            HttpManager.ResultCallback<CheckVersionResponse>() {
            override fun onSuccess(result: CheckVersionResponse) {
                it.resume(result)
            }

            override fun onFailure(code: String, msg: String) {
                it.resume(null)
            }
        })
    }


    private fun downLoadApk(apkUrl: String) {

        val progressFilter = IntentFilter()
        // Only broadcasts whose action equals the package name reach the receiver.
        progressFilter.addAction(baseActivity.packageName)
        downloadProgressReceiver = DownloadProgressReceiver()
        // From API 33, dynamically registered receivers must declare an export flag. NOT_EXPORTED
        // accepts broadcasts from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            baseActivity.registerReceiver(
                downloadProgressReceiver,
                progressFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            baseActivity.registerReceiver(downloadProgressReceiver, progressFilter)
        }
        val downloadIntent = Intent(
            baseActivity,
            DownloadService::class.java
        )
        downloadIntent.putExtra("type", DownloadService.TYPE_APK)
        downloadIntent.putExtra(
            "url",
            apkUrl
        )
        baseActivity.startService(downloadIntent)

    }

    inner class DownloadProgressReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra or null intent makes msg 100 or null. A broadcast without progress
            // counts as finished.
            val msg = intent?.getIntExtra("msg", 100)
            if (msg == 100) {
                UpdateVersionPopupWindow.isDowning = false
            }
            // Progress is forwarded only while the popup is visible, but the downloading flag is
            // cleared either way.
            if (updateVersionPopupWindow?.isShowing == true) {
                msg?.let { updateVersionPopupWindow?.updateProgress(it) }
            }
        }


    }


}
