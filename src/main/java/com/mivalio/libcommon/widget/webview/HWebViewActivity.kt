/*
 * Screen that loads one URL into the layout's web view, with the url and title passed as extras by
 * startActivity. initExtra reads the extras and the noTitle query flag, initTitle draws either a
 * title bar or an immersive status bar, initView wires the clients, and initData loads the URL
 * after a delay. Back steps through web history before closing, and an event bus string equal to
 * CLOSE_WEBVIEW closes the page from elsewhere.
 */
package com.mivalio.libcommon.widget.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log

import com.gyf.immersionbar.ImmersionBar
import com.mivalio.libcommon.R
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.widget.navigation.TitleBar
import kotlinx.android.synthetic.main.activity_common_web_view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class HWebViewActivity : BaseActivity() {
    companion object {
        fun startActivity(
            context: Context,
            url: String,
            title: String? = ""
        ) {
            context.startActivity(Intent(context, HWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            })
        }

        /**
         * Event bus payload that closeWebView matches to finish this page.
         */
        val CLOSE_WEBVIEW = "CLOSE_WEBVIEW"
    }

    /**
     * Kept so onActivityResult can forward file chooser results to it.
     */
    var hWebChromeClient: HWebChromeClient? = null
    var titleBar: TitleBar? = null

    /**
     * Renamed on the JVM so it does not clash with Activity's own getTitle; it starts as the extra
     * and is overwritten by titles the chrome client reports.
     */
    @get:JvmName("getPageTitle") lateinit var title: String
    lateinit var url: String
    var noTile = false
    override var pageName = "H5页面"

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        title = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        // Only a noTitle value of exactly "true" hides the title bar; any other value leaves
        // noTile false.
        OpenUrlHelper.urlValue(url, OpenUrlHelper.NO_TITLE)?.let { noTile = it == "true" }
    }

    override fun layoutResId(): Int = R.layout.activity_common_web_view

    override fun titleBarTransparent() = noTile

    override fun initTitle() {
        super.initTitle()
        if (noTile) {
            ImmersionBar.with(this, false)
                .keyboardEnable(false).statusBarDarkFont(true, 0.2f).init()
        } else {
            titleBar = titleBar(title, false).apply {
                addLeftBtnAsBack(object : TitleBar.FinishListener {
                    override fun onFinish(activity: Activity) {
                        this@HWebViewActivity.back()
                    }
                })
            }
        }
    }

    override fun eventBusEnable(): Boolean = true

    override fun initView() {
        super.initView()
        mWebView.webViewClient = HWebViewClient().apply {
            // Alipay web pages open in a new instance of this activity with &noTitle=true
            // appended, so that instance hides its title bar.
            mOpenAlipay = {
                startActivity(this@HWebViewActivity, "$it&noTitle=true")
            }
            // Called after a weixin or alipays link has been handed to another app.
            mCloseCurPage = {
                finish()
            }
        }
        mWebView.webChromeClient = HWebChromeClient(this).apply {
            this.listener = object : HWebChromeClient.Listener {
                override fun onReceivedTitle(title: String) {
                    // Stores the reported title, which back() compares against the load-failure
                    // text.
                    this@HWebViewActivity.title = title

                }

            }
        }.also {
            hWebChromeClient = it
        }
        // Consuming every long click stops the WebView's default long-press handling, such as text
        // selection.
        mWebView.setOnLongClickListener { true }
    }


    override fun initData() {
        super.initData()
        // The load is posted to run 500 ms later on the current thread's looper rather than
        // immediately.
        Handler().postDelayed({
            Log.e("HWebViewActivity", "url=" + url)
            mWebView.loadUrl(url)
        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hWebChromeClient?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView together with the activity to release its resources.
        mWebView.destroy()
    }

    override fun onBackPressed() {
        back()
    }

    fun back() {
        // A page whose title is 加载失败 closes at once instead of going back through history.
        if ("加载失败" == title) {
            finish()
        } else {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                finish()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWebView(msg: String) {
        if (msg == CLOSE_WEBVIEW) {
            finish()
        }
    }
}
