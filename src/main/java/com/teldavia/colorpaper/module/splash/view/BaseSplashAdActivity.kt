/*
 * Shows a splash ad and then moves on to the next screen. If a subclass supplies a preloaded ad,
 * it is shown at once. Otherwise a 5-second fallback timer starts while the ad SDK is polled until
 * it reports init success. After that the ad is loaded and shown under a second timer. Closing the
 * ad, failure or any timer expiry all lead to goToMainActivity, which the going flag lets run only
 * once. Subclasses provide getAdData and may override isBackIn, isHideSkipButton and getPreloadAd.
 */
package com.teldavia.colorpaper.module.splash.view

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.liys.view.LineCentreProView
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.teldavia.colorpaper.module.splash.helper.BackInSplashHelper
import com.teldavia.colorpaper.module.splash.helper.SplashHelper
import com.mivalio.libad.common.HQAdPlatform
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQSplashAdLoader
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.constant.AdConstant
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.gone
import com.mivalio.libcommon.log.LogModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description: 开屏相关类的基类
 */
abstract class BaseSplashAdActivity : BaseActivity() {

    /**
     * The single pending fallback navigation. startJob cancels the old job before launching a new
     * one, so at most one timer is live. SDK readiness, ad load, ad show and navigation all cancel
     * it.
     */
    private var job2Main: Job? = null
    /**
     * Created on first use and bound to this activity. onDestroy calls it too, so the loader is
     * created even when no ad was requested.
     */
    private val splashAdLoader by lazy { LibAdApi.createSplashAdLoader(this) }

    override fun layoutResId(): Int {
        return R.layout.activity_splash
    }

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        // Falls back to an empty string, so pagePath is never null here.
        pagePath = intent.getStringExtra("pagePath") ?: ""
    }

    override fun initView() {
        statusBarStyle(true)
        findViewById<LineCentreProView>(R.id.progress).gone()
        findViewById<TextView>(R.id.tipsTv).gone()
    }

    open fun isBackIn(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        // A preloaded ad skips the SDK check and every timer. The page then leaves only through
        // closeAd or fail.
        var preloadAd = getPreloadAd()
        if (preloadAd != null) {
            showSplashAd(preloadAd)
        } else {
            // 初始化广告SDK超时
            startJob(1)
            checkAdSdk()
        }
    }

    open fun isHideSkipButton(): Boolean{
        return false;
    }

    open fun getPreloadAd(): HQAdInfoWrapper?{
        return null
    }

    /**
     * type only chooses the log entry: 1 is the SDK timeout, 2 is the load timeout, anything else
     * is the ad countdown. For example, startJob(3, 3000) logs ad_splash_timeout and leaves after
     * 3 s unless it is cancelled first.
     */
    fun startJob(type: Int, time: Long = 5000L) {
        job2Main?.cancel()
        job2Main = lifecycleScope.launch {
            delay(time)
            when (type) {
                // 初始化广告SDK超时，直接进入
                1 -> {
                    sendLog(LogModel("初始化广告SDK超时，直接进入", "ad_splash_sdk_timeout"))
                }
                // 加载开屏广告超时，直接进入
                2 -> {
                    sendLog(LogModel("加载开屏广告超时，直接进入", "ad_splash_load_timeout"))
                }
                // 开屏广告倒计时结束，直接进入
                else -> {
                    sendLog(LogModel("开屏广告倒计时结束，直接进入", "ad_splash_timeout"))
                }
            }
            goToMainActivity()
        }
    }

    private fun checkAdSdk() {
        // The !! throws when getAdData returns null, before the null check inside loadSplashAd is
        // reached.
        val isInitSuccess = LibAdApi.isInitSuccess(getAdData()!!.adPlatform())
        if (!isInitSuccess) {
            // Re-checks every 100 ms by launching a new coroutine each round. These coroutines are
            // not tied to job2Main and stop only when lifecycleScope ends.
            lifecycleScope.launch {
                delay(100L)
                checkAdSdk()
            }
        } else {
            // Stops the SDK-timeout timer before the load timer is started in loadSplashAd.
            job2Main?.cancel()
            loadSplashAd()
        }
    }

    abstract fun getAdData(): AdData?

    @JvmName("splashAdLoaderOrCreate") // the lazy property above already takes getSplashAdLoader()
    private fun getSplashAdLoader(): IHQSplashAdLoader {
        return splashAdLoader
    }

    private fun loadSplashAd() {
        val splashAdData = getAdData()
        // The exposure log is sent before the switch check, so it fires even when the ad is off or
        // the data is null.
        sendLog(
            LogModel.create(
                AdConstant.AD_NAME_SPLASH + "可曝光",
                AdLogType.AD_EXPOSURE.text,
                splashAdData?.id ?: "",
                mutableListOf("adSpaceId=${splashAdData?.adSpaceId}", "adId=${splashAdData?.adId}")
            )
        )
        // Loading happens only if data exists, adSwitch equals 1 and adId is non-empty. Any other
        // case navigates straight away.
        if (splashAdData != null && splashAdData.adSwitch == 1 && !splashAdData.adId.isNullOrEmpty()) {
            // The 5-second load timer covers the whole request until loadSuccess or showSuccess
            // cancels it.
            startJob(2)
            getSplashAdLoader()?.let { loader ->
                val hqAdParam = HQAdParam()
                hqAdParam.adSpaceId = splashAdData.adSpaceId.toString()
                hqAdParam.id = splashAdData.id
                hqAdParam.adId = splashAdData.adId
                hqAdParam.platform = splashAdData.adFromClass
                hqAdParam.adContainer = findViewById<FrameLayout>(R.id.adContainer)
                // The cover ad id is added only when adCoverConfig is 2 and the platform is
                // csj_jh.
                if (AppConfigConst.adCoverConfig == 2 && getAdData()?.adPlatform() == HQAdPlatform.csj_jh) {
                    hqAdParam.splashCoverAdId = AdConfig.splashAdCover?.adId
                }
                hqAdParam.splashHideSkip = isHideSkipButton()
                hqAdParam.splashTimeOut = AppConfigConst.splashTimeOut
                loader.loadAdAndShow(hqAdParam, { adLogModel ->
                    sendLog(adLogModel.convertToLogModel())
                }, object : IHQAdShowCallback {
                    override fun fail(errorCode: Int, errorMessage: String?) {
                        super.fail(errorCode, errorMessage)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun rewardAdCompleted(rewarded: Boolean, verify: Boolean) {
                        super.rewardAdCompleted(rewarded, verify)
                    }

                    override fun loadSuccess(ad: HQAdInfoWrapper) {
                        // After this cancel, no timer runs until showSuccess possibly starts one.
                        job2Main?.cancel()
                    }

                    override fun showSuccess() {
                        job2Main?.cancel()
                        // 有广告自动跳转
                        if (isHideSkipButton()) {
                            startJob(3, AppConfigConst.splashAutoSkip.toLong())
                        }
                    }

                    override fun closeAd() {
                        goToMainActivity()
                    }

                    override fun fail() {
                        goToMainActivity()
                    }
                })
            }
        } else {
            goToMainActivity()
        }
    }

    private fun showSplashAd(splashAdInfoWrapper: HQAdInfoWrapper) {
        // Unlike loadSplashAd, no fallback timer is started, so only the callbacks move the page
        // on.
        getSplashAdLoader()?.let { loader ->
            val adContainer = findViewById<FrameLayout>(R.id.adContainer)
            loader.showAd(splashAdInfoWrapper, adContainer, { adLogModel ->
                sendLog(adLogModel.convertToLogModel())
            }, object : IHQAdShowCallback {
                override fun fail(errorCode: Int, errorMessage: String?) {
                    super.fail(errorCode, errorMessage)
                }

                override fun loadSuccess(ad: HQAdInfoWrapper) {
                    super.loadSuccess(ad)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun rewardAdCompleted(rewarded: Boolean, verify: Boolean) {
                    super.rewardAdCompleted(rewarded, verify)
                }

                override fun showSuccess() {
                    super.showSuccess()
                }

                override fun closeAd() {
                    goToMainActivity()
                }

                override fun fail() {
                    goToMainActivity()
                }
            })
        }
    }

    /**
     * Set to true by the first navigation so later triggers are ignored. setGoing can reset it.
     */
    private var going: Boolean = false

    fun isGoing(): Boolean = going

    fun setGoing(isGoing: Boolean) {
        going = isGoing
    }

    fun goToMainActivity() {
        // Both a timer and closeAd can fire for the same ad. This check keeps the next screen from
        // opening twice.
        if (going) {
            return
        }
        going = true
        job2Main?.cancel()
        // The helper picks and opens the next node using fullPath. The activity finishes only
        // after that call returns.
        lifecycleScope.launch {
            if (isBackIn()) {
                BackInSplashHelper.openNextNode(this@BaseSplashAdActivity, fullPath)
            } else {
                SplashHelper.openNextNode(this@BaseSplashAdActivity, fullPath)
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the ad views before the loader is destroyed.
        findViewById<FrameLayout>(R.id.adContainer).removeAllViews()
        getSplashAdLoader().destroy()
    }

    // 开屏页屏蔽返回键
    override fun onBackPressed() {

    }
}
