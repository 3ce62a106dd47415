/*
 * Shows the about-us screen: app version, current cache size, filing text, server-provided about
 * text and links to the agreement pages. The presenter is asked for the about text and the service
 * phone in initData, and it returns them through showAboutUsInfo and getServicePhoneSuccess. A
 * single CheckVersionTask is used throughout the screen's life. initData calls check on it, the
 * update row calls update, and onDestroy calls destroy. The companion startActivity puts the
 * showServicePhone flag into the intent, and initView reads it to show or hide the service button.
 */
package com.mivalio.libpersonalcenter.module.helper.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.singleClick
import com.mivalio.libcommon.extkt.visibleOrGone
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpersonalcenter.LibPCApi
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.LibPCNetApi
import com.mivalio.libpersonalcenter.module.helper.contract.AboutUsContract
import com.mivalio.libpersonalcenter.module.helper.dialog.UpdateVersionPopupWindow
import com.mivalio.libpersonalcenter.module.helper.presenter.AboutUsPresenter
import com.mivalio.libpersonalcenter.module.helper.task.CheckVersionTask
import com.mivalio.libpersonalcenter.utils.CacheUtils
import com.mivalio.libpersonalcenter.utils.HtmlUtil

import org.jetbrains.anko.startActivity

open class AboutUsActivity : MVPBaseActivity<AboutUsPresenter>(), AboutUsContract {

    /**
     * Stays empty until getServicePhoneSuccess stores the presenter's result. Until then the
     * service button click dials nothing.
     */
    var phoneNum = ""

    /**
     * Lazy, so it is created the first time it is used, whether by check, update or destroy, and
     * every caller gets that same instance.
     */
    private val versionTask by lazy {
        CheckVersionTask(this)
    }

    override var pageName: String = "关于我们"

    override fun layoutResId(): Int {
        return R.layout.activity_about_us
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.banben).text = "Version ${Common.versionName}"
        // The size string is shown exactly as CacheUtils returns it, with no formatting here.
        val cacheSize = CacheUtils.getTotalCacheSize(this)
        findViewById<TextView>(R.id.tv_clear_cache).text =
            cacheSize
        findViewById<Button>(R.id.service_phone).apply {
            val bundle = intent?.extras

            // Shown when no extras were passed; otherwise follows the flag
            visibleOrGone(bundle?.getBoolean("showServicePhone") ?: true)
        }

        findViewById<TextView>(R.id.icpTv).text = LibPCApi.icpInfoText
    }

    override fun initData() {
        super.initData()
        mPresenter.getAboutUsContent()
        mPresenter.getServicePhone()
        // The callback only changes the version row's label to an update prompt. When it runs is
        // decided inside CheckVersionTask.
        versionTask.check {
            findViewById<TextView>(com.mivalio.libpersonalcenter.R.id.tv_version_code).text ="新版本发布,立即更新"
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<FrameLayout>(R.id.userPolicyFl).singleClick {
            // The three agreement pages use one endpoint and differ only in the type parameter (1,
            // 2 or 4). Each also sends the current channel.
            HWebViewActivity.startActivity(
                this@AboutUsActivity,
                LibPCNetApi.getRequestUrl("api/config/appSet/getProtocol","type" to "1","channel" to Common.channel),
                "用户协议"
            )
        }
        findViewById<FrameLayout>(R.id.primacyPolicyFl).singleClick {
            HWebViewActivity.startActivity(
                this@AboutUsActivity,
                LibPCNetApi.getRequestUrl("api/config/appSet/getProtocol","type" to "2","channel" to Common.channel),
                "隐私政策"
            )
        }
        findViewById<FrameLayout>(R.id.copyrightNoticeFl).singleClick {
            HWebViewActivity.startActivity(
                this@AboutUsActivity,
                LibPCNetApi.getRequestUrl("api/config/appSet/getProtocol","type" to "4","channel" to Common.channel),
                "版权声明"
            )
        }
        findViewById<FrameLayout>(R.id.updateVersionFl).singleClick {
            versionTask.update()
        }
        findViewById<FrameLayout>(R.id.clearCacheFl).singleClick {
            // After clearing, the label is set to a fixed zero value. getTotalCacheSize is not
            // called again to recompute it.
            CacheUtils.clearAllCache(this@AboutUsActivity)

            Common.showToast("清理成功")
            findViewById<TextView>(R.id.tv_clear_cache).text =
                "0.00 KB"
        }
        findViewById<FrameLayout>(R.id.icpInformationFl).singleClick {
            HWebViewActivity.startActivity(
                this@AboutUsActivity,"https://beian.miit.gov.cn/"
            )
        }
        findViewById<Button>(R.id.service_phone).singleClick {
            // Skips dialing when the number has not arrived yet or when the presenter returned an
            // empty string.
            if (phoneNum.isNotEmpty()) {
                callPhone(phoneNum)
            }

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in but does not place the call,
     * so no call permission is involved. The click is logged first.
     */
    private fun callPhone(phoneNum: String) {
        sendLog(LogModel("点击客服中心", "clickServicePhone"))
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:" + phoneNum)
        intent.data = data
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        versionTask.destroy(this)
    }

    override fun getServicePhoneSuccess(content: String) {
        // Only stores the number; the service button visibility is not changed here.
        phoneNum = content
    }

    override fun showAboutUsInfo(content: String) {
        // Tags are stripped before entities are decoded, so an encoded "&lt;b&gt;" is shown as
        // literal "<b>" text instead of being removed as a tag.
        findViewById<TextView>(R.id.aboutus).text =
            HtmlUtil.htmlDecode(HtmlUtil.delHTMLTag(content)).toString()
    }


    open override fun onBackPressed() {
        // While the update popup reports that it is showing, back presses are ignored so the
        // activity cannot be closed.
        if (UpdateVersionPopupWindow.isShow)
            return
        super.onBackPressed()
    }

    companion object {

        /**
         * The default of true matches the fallback in initView. Launching with defaults and
         * launching with no extras both show the service button.
         */
        fun startActivity(context: Context, showServicePhone: Boolean = true) {
            context.startActivity<AboutUsActivity>("showServicePhone" to showServicePhone)
        }
    }

}
