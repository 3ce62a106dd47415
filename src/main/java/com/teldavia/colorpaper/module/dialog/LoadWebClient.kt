/*
 * Web view client for an OmnipotentDialog's page. When a page finishes loading completely, it
 * hides the activity's loading indicator and marks the dialog's web content as shown. It logs
 * completion only for pages on the H5 host. Links with the weixin scheme also hide the indicator,
 * and every resource request goes through the cache interceptor.
 */
package com.teldavia.colorpaper.module.dialog

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import com.just.agentweb.WebViewClient
import com.mivalio.libcommon.net.api.NetConfig
import com.mivalio.libcommon.widget.webview.OpenUrlHelper
import com.mivalio.libcommon.widget.webview.url2Map
import java.net.URL
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst

class LoadWebClient(private val ll: LinearLayout, private val dialog: OmnipotentDialog) : WebViewClient() {
    override fun onPageFinished(view: WebView?, webUrl: String?) {
        super.onPageFinished(view, webUrl)
        // Needs full progress and a non-empty container; otherwise the dialog's flags stay as they
        // were.
        if (view != null && view.progress == 100 && ll.childCount > 0) {
            if (!webUrl.isNullOrEmpty()) {
                if (URL(webUrl).host == URL(NetConfig.getRequestH5Url()).host) {
                    dialog.sendLog(
                        "打开${OpenUrlHelper.url2Map(webUrl)["urlName"]}_完成", "VipPay_Finished_3"
                    )
                }
                dialog.activity.hideLoading()
                dialog.webShowFinished = true
                dialog.isLoadWeb = false
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?
    ): Boolean {
        // This only hides the loading indicator; the link itself still goes to the default
        // handling.
        if (request?.url.toString().startsWith("weixin:")) {
            dialog.activity.hideLoading()
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request)
    }
}
