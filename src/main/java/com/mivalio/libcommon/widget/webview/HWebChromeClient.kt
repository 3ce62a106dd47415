/*
 * Connects WebView chrome callbacks to the hosting activity. Page titles go to a listener, and
 * JavaScript alerts and permission requests become native dialogs. File inputs open a system
 * chooser in two steps: onShowFileChooser stores the page's callback and starts the chooser, then
 * the activity must forward its onActivityResult here so the stored callback is answered and
 * cleared.
 */
package com.mivalio.libcommon.widget.webview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class HWebChromeClient(var activity: Activity) : WebChromeClient() {
    var listener: Listener? = null

    interface Listener {
        fun onReceivedTitle(title: String)
    }

    //选择文件
    private var uploadFiles: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that onActivityResult checks to recognize the chooser's result.
     */
    private val CHOOSE_REQUEST_CODE = 0x9001

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
        // Titles that are empty, start with an http or https address, or contain error.html are
        // reported as an empty string, so a raw address or error page is never shown as a title.
        listener?.onReceivedTitle(
            if (TextUtils.isEmpty(title) || title.startsWith("http://")
                || title.startsWith("https://") || title.contains("error.html")
            ) "" else title
        )
    }

    /**
     * Returning true marks the alert as handled here; the page stays blocked until confirm or
     * cancel is called on result.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        val localBuilder = AlertDialog.Builder(activity)
        localBuilder.setMessage(message)
        localBuilder.setOnCancelListener { result.cancel() }
        localBuilder.setNegativeButton("确定") { dialog, which -> result.confirm() }
        localBuilder.show()
        return true
    }

    /**
     * Allowing grants every requested resource at once, while refusing or dismissing the dialog
     * denies the request.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("${request.origin} 请求使用: ${request.resources.joinToString()}")
        builder.setPositiveButton("允许") { dialog, which -> request.grant(request.resources) }
        builder.setNegativeButton("拒绝") { dialog, which -> request.deny() }
        builder.setOnCancelListener { request.deny() }
        builder.show()
    }

    //为了支持WebView选择文件
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
        // Holds the callback until onActivityResult answers it; returning true tells the WebView
        // to wait for that answer.
        uploadFiles = filePathCallback
        openFileChooseProcess(fileChooserParams)
        return true
    }

    private fun openFileChooseProcess(fileChooserParams: FileChooserParams?) {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        if (fileChooserParams != null) {
            if (fileChooserParams.acceptTypes.isNotEmpty()) {
                i.type = fileChooserParams.acceptTypes[0].takeUnless { it.isNullOrEmpty() } ?: "*/*"
            } else {
                i.type = "*/*"
            }
        } else {
            i.type = "*/*"
        }
        activity.startActivityForResult(
            Intent.createChooser(i, "选择"),
            CHOOSE_REQUEST_CODE
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code -1 equals Activity.RESULT_OK and 0 equals RESULT_CANCELED; any other code
        // leaves uploadFiles pending.
        when (resultCode) {
            -1 -> if (requestCode == CHOOSE_REQUEST_CODE) {
                if (null == uploadFiles) return
                // The page receives a one-element array holding the picked URI, and that element
                // is null when no intent data came back.
                val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                @Suppress("UNCHECKED_CAST")
                uploadFiles!!.onReceiveValue(arrayOf(result) as Array<Uri>)
                // Clearing the callback keeps a later result from answering the same request
                // twice.
                uploadFiles = null
            }
            // On cancel the page receives null, so its file input is released.
            0 -> uploadFiles?.let {
                it.onReceiveValue(null)
                uploadFiles = null
            }
        }
    }
}
