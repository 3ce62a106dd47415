package com.mivalio.libcommon.widget.webview

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.utils.Common

class HWebViewClient : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url.toString().startsWith("weixin://") || request.url.toString().startsWith("alipays://")) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = request.url
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application
                // instead of an activity; if no app handles it, a toast asks the user to install
                // the client.
                HXYQApplication.getInstance().startActivity(intent)
            } catch (e: Exception) {
                Common.showToast("请安装客户端")
            }
            // Runs whether or not the launch succeeded.
            mCloseCurPage?.invoke()
            return true
        }
        if (request.url.host == "mclient.alipay.com") {
            mOpenAlipay?.invoke(request.url.toString())
            return true
        }
        // Loading the URL in the same view and returning true keeps every other link inside this
        // WebView.
        view.loadUrl(request.url.toString())
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

    }

    var mOpenAlipay: ((String) -> Unit)? = null

    var mCloseCurPage: (() -> Unit)? = null
}
