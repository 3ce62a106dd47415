/*
 * WebView subclass that applies one fixed settings profile on construction and hands downloads to
 * whatever app can view the URL. Both constructors run the same two steps: initWebSettings, then a
 * download listener that fires an ACTION_VIEW intent for the download URL and prints the exception
 * if no activity can be started.
 */
package com.mivalio.libcommon.widget.webview

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

import com.mivalio.libcommon.utils.Common

class HWebView : WebView {
    constructor(ctx: Context) : super(ctx) {
        initWebSettings();
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        initWebSettings();
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initWebSettings() {
        try {
            // Every setting sits in one try block with an empty catch, so a call that throws
            // silently skips all the settings after it.
            val webSettings: WebSettings = settings ?: return
            webSettings.setSupportZoom(false) //是否可以缩放
            webSettings.savePassword = false // 保存密码
            webSettings.allowFileAccess = true //设置允许访问文件数据
            webSettings.setAllowContentAccess(true)
            webSettings.builtInZoomControls = true // 设置显示缩放按钮
            webSettings.javaScriptEnabled = true // 使WebView支持JavaScript
            webSettings.domStorageEnabled = true // 使用 localStorage 则必须打开
            webSettings.blockNetworkImage = false
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            // setWebContentsDebuggingEnabled is static, so it applies to every WebView in the
            // process, and here it turns remote DevTools debugging on only for debuggable builds.
            setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, the way a browser would.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Appends an app marker and the version name to the default user agent, giving
            // "<default> exampleapp/android Version/<versionName>", so pages can tell they run
            // inside this app.
            webSettings.userAgentString =
                StringBuilder(webSettings.userAgentString).append(" exampleapp/android Version/")
                    .append(Common.getVersionName()).toString()
        } catch (e: Exception) {
        }
    }
}
