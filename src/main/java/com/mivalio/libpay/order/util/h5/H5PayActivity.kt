/*
 * Shows a payment web page in a WebView and exposes a JavaScript bridge. Through the bridge the
 * page can start an in-app payment or close the screen. The intent extras supply the url, title,
 * page type and logging parameters. An operator page with no url falls back to a configured
 * address. A successful payment sets isPaySuccess and finishes the screen, and onDestroy always
 * reports that flag and the page type over EventBus.
 */
package com.mivalio.libpay.order.util.h5

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.just.agentweb.AgentWeb
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.net.util.json.JsonUtil
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.webview.OpenUrlHelper
import com.mivalio.libcommon.widget.webview.url2Map
import com.mivalio.libpay.R
import com.mivalio.libpay.order.const_.LibPayConst
import com.mivalio.libpay.order.const_.OrderH5PayResultEvent
import org.greenrobot.eventbus.EventBus

/**
 * H5支付页：网页通过 JS 对象 "android" 拉起 app 支付（payFromH5）。
 * 关闭时发送 OrderH5PayResultEvent(是否支付成功, pageType)。
 */
class H5PayActivity : BaseActivity() {

    override var pageName = "H5支付"

    private var url = ""
    private var pageTitle = ""
    private var pageType = PAGE_TYPE_H5
    private var logParams: ArrayList<String>? = null
    /**
     * Only the payment callback ever sets this to true; every other way of leaving the page
     * reports false.
     */
    private var isPaySuccess = false
    private lateinit var webView: WebView
    private var h5PayHelper: H5PayHelper? = null

    override fun layoutResId(): Int = R.layout.activity_h5_pay

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        pageType = intent.getIntExtra(PAGE_TYPE, PAGE_TYPE_H5)
        pageTitle = intent.getStringExtra(TITLE) ?: ""
        pagePath = intent.getStringExtra(PAGE_PATH) ?: ""
        logParams = intent.getStringArrayListExtra(LOG_PARAMS)
        url = intent.getStringExtra(URL) ?: ""
        // 运营商页面没有传地址时用运营商配置的地址
        if (url.isEmpty() && pageType == PAGE_TYPE_ISP) {
            // The fallback prefers h5Url_zl when it is non-empty, then h5Url, then an empty
            // string. An empty url makes initData finish the screen.
            url = LibPayConst.h5Url_zl.takeUnless { it.isNullOrEmpty() } ?: LibPayConst.h5Url ?: ""
        }
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageTitle)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        webView = findViewById(R.id.mWebView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.webViewClient = WebViewClient()
        // The page must call its bridge methods on the object with this name.
        webView.addJavascriptInterface(PayInterface(), "android")
    }

    override fun initData() {
        super.initData()
        if (url.isEmpty()) {
            Common.showToast("页面地址为空")
            finish()
            return
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Back walks the WebView's history first and closes the screen only when there is no
        // history left.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onDestroy() {
        // Posted on every destroy, including when the screen closes because the url is empty, so
        // listeners always get one result per opened page.
        EventBus.getDefault().post(OrderH5PayResultEvent(isPaySuccess, pageType))
        h5PayHelper?.release()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Bridge methods are called off the main thread, so each one does its work inside
     * runOnUiThread.
     */
    inner class PayInterface : BaseAndroidInterface() {
        override fun getAgentWeb(): AgentWeb? = null

        override fun getBaseActivity(): BaseActivity = this@H5PayActivity

        override fun getFullPath(): String = this@H5PayActivity.fullPath

        /**
         * 网页拉起支付，参数为 PayH5ParamsBean 的 json；支付成功后关闭本页
         */
        @JavascriptInterface
        fun payFromH5(params: String) {
            runOnUiThread {
                val paramsBean = try {
                    JsonUtil.fromJson(params, PayH5ParamsBean::class.java)
                } catch (e: Exception) {
                    null
                }
                if (paramsBean == null) {
                    Common.showToast("参数错误，请重试")
                    return@runOnUiThread
                }
                // The sign type is read from a query parameter of the url this screen was opened
                // with, not of the page currently shown. A missing or non-numeric value falls back
                // to H5_SHOW_ALIPAY_SIGN_TYPE_NONE.
                val signType = OpenUrlHelper.url2Map(url)["h5ShowAlipaySignType"]?.toIntOrNull()
                    ?: LibPayConst.H5_SHOW_ALIPAY_SIGN_TYPE_NONE
                // The helper is created on the first payment and reused for later ones; onDestroy
                // releases it.
                val helper = h5PayHelper ?: H5PayHelper(this@H5PayActivity, fullPath, logParams).also { h5PayHelper = it }
                // A failed payment leaves the page open so the user can try again.
                helper.payFromH5(paramsBean, signType) { isSuccess, _ ->
                    if (isSuccess) {
                        isPaySuccess = true
                        finish()
                    }
                }
            }
        }

        @JavascriptInterface
        fun closePage() {
            runOnUiThread { finish() }
        }
    }

    companion object {
        /** H5支付页 */
        const val PAGE_TYPE_H5 = 1

        /** 运营商支付页 */
        const val PAGE_TYPE_ISP = 2

        /** 其他落地页 */
        const val PAGE_TYPE_OTHER = 3

        private const val URL = "url"
        private const val TITLE = "title"
        private const val PAGE_TYPE = "pageType"
        private const val PAGE_PATH = "pagePath"
        private const val LOG_PARAMS = "logParams"

        fun startActivity(activity: BaseActivity, url: String, title: String, pageType: Int, pagePath: String, logParams: List<String>?) {
            activity.startActivity(Intent(activity, H5PayActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(TITLE, title)
                putExtra(PAGE_TYPE, pageType)
                putExtra(PAGE_PATH, pagePath)
                // When logParams is null no extra is added, so initExtra reads null.
                logParams?.let { putStringArrayListExtra(LOG_PARAMS, ArrayList(it)) }
            })
        }

        /**
         * 运营商支付页；url 为空时打开运营商配置的地址
         */
        fun startActivityFromIsp(activity: BaseActivity, url: String, title: String, pagePath: String, logParams: List<String>?) {
            startActivity(activity, url, title, PAGE_TYPE_ISP, pagePath, logParams)
        }
    }
}
