/*
 * Decides whether an interstitial ad may appear and then loads and shows it through LibAdApi's
 * interstitial loader, with every step logged. Instances come from newInstance, which sets the
 * activity, page path, ad data and type, then initializes the ad platform if needed. Callers
 * either preload with load() and later call show(), or call loadAndShow() to do both at once.
 * previousShowTime and isShowing live in the companion object, so every helper shares them. A show
 * on one page therefore blocks the others, and the frequency window counts across pages.
 */
package com.teldavia.colorpaper.module.ad

import android.app.Activity
import com.teldavia.colorpaper.constant.AppConstant
import com.teldavia.colorpaper.module.ad.model.AdData
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.api.IHQInterstitialAdLoader
import com.mivalio.libad.common.log.AdLogType
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libad.pri.constant.AdConstant
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class InterstitialAdHelper {

    private var activity: Activity? = null
    private var adType: AdType = AdType.changePage
    private var pagePath: String? = null
    private var adData: AdData? = null

    /**
     * Set only by load's loadSuccess. If show() finds it null, it just logs and hands control back
     * through the callback.
     */
    private var adInfoWrapper: HQAdInfoWrapper? = null

    companion object {

        /**
         * Being in the companion object, one timestamp covers every helper instance, so a recent
         * ad on any page delays the next one everywhere.
         */
        var previousShowTime: Long = 0  //上次展示的时间戳（秒）
        /**
         * Set true on showSuccess and false on closeAd. In loadAndShow it is also cleared on fail,
         * so interstitials never overlap.
         */
        var isShowing: Boolean = false  //是否正在展示

        /**
         * activity must be set here before initAdUtil or the lazy loader runs, because both
         * dereference it with !!.
         */
        fun newInstance(activity: Activity, pagePath: String, adData: AdData?, adType: AdType): InterstitialAdHelper {
            return InterstitialAdHelper().apply {
                this.activity = activity
                this.pagePath = pagePath
                this.adData = adData
                this.adType = adType
                initAdUtil()
            }
        }

        enum class AdType(var text: String) {
            main("首页"),
            changePage("切换"),
            back("返回"),
        }
    }

    /**
     * Created lazily on first use, after newInstance has filled activity. A null activity at that
     * point throws.
     */
    private val interstitialAdLoader: IHQInterstitialAdLoader by lazy {
        LibAdApi.createInterstitialAdLoader(activity!!)
    }

    fun initAdUtil() {
        // A null adData skips SDK initialization entirely.
        if (adData != null && !LibAdApi.isInitSuccess(adData!!.adPlatform())) {
            LibAdApi.initSDK(activity!!, arrayListOf(adData!!.adPlatform()))
        }
    }

    /**
     * True only when ads are enabled globally and adData exists. vipShowAd 1 passes for any user,
     * and 0 passes only for non-VIP users. Any other value, a null adData or disabled ads fall
     * through to false via the elvis.
     */
    private fun checkAdAndVip(): Boolean {
        return (if (AdConfig.isLoadAD) {
            this.adData?.let {
                it.vipShowAd == 1 || (it.vipShowAd == 0 && !UserInfoCache.isVip())
            }
        } else {
            null
        } ?: false)
    }

    /**
     * Elapsed seconds since startMainActivityTime must exceed firstShowTime. For example, with a
     * start at 1000, a current time of 1031 and a firstShowTime of 30, 31 > 30 passes.
     */
    private fun checkFirstTime(): Boolean {
        //开放第一次触发时机
        return System.currentTimeMillis() / 1000 - AppConstant.startMainActivityTime > adData!!.firstShowTime
    }

    /**
     * Passing records the current second as previousShowTime, so a pass uses up the window. With
     * previous 100 and frequency 60, now 161 passes and stores 161, while 200 then fails because
     * 39 is not above 60.
     */
    private fun checkTriggerFrequency(): Boolean {
        //控制两次触发时机不能小于  frequency 时间间隔
        return if (System.currentTimeMillis() / 1000 - previousShowTime > adData!!.triggerFrequency) {
            previousShowTime = System.currentTimeMillis() / 1000
            true
        } else {
            false
        }
    }

    /**
     * 加载广告
     */
    fun load() {
        // The exposure log is sent before any check, so it is recorded even when no ad loads.
        sendLog(
            LogModel.create(
                "${adType.text + AdConstant.AD_NAME_INTERSTITIAL}可曝光",
                AdLogType.AD_EXPOSURE.text,
                (adData?.id ?: ""),
                mutableListOf("adSpaceId=${adData?.adSpaceId}", "adId=${adData?.adId}")
            )
        )

        // checkTriggerFrequency comes last, so a failed VIP or startup check never consumes the
        // frequency window.
        if (checkAdAndVip() && checkFirstTime() && checkTriggerFrequency()) {

            interstitialAdLoader.loadAd(
                HQAdParam().apply {
                    adSpaceId = adData!!.adSpaceId.toString()
                    id = adData!!.id
                    adId = adData!!.adId
                    platform = adData!!.adFromClass
                },
                { adLogModel -> //广告log回传
                    sendLog(adLogModel.convertToLogModel())
                },
                object : IHQAdShowCallback {
                    // This only stores the ad; nothing appears until show() runs.
                    override fun loadSuccess(ad: HQAdInfoWrapper) {
                        adInfoWrapper = ad
                    }
                }
            )
        }

    }

    /**
     * 展示广告
     */
    fun show(callback: (() -> Unit)?) {

        if (adInfoWrapper == null) {
            val text =
                "${adType.text}广告展示_没有预加载的广告,广告位-${adData?.adSpaceId}-${adData?.id}-${adData?.adId}"
            sendLog(LogModel(text, "interstitialAdInfoNull"))
            callback?.invoke()
            return
        }

        // The callback still fires, so the caller's flow continues while another ad is on screen.
        if (isShowing) { //正在展示，不再进行其他操作
            callback?.invoke()
            return
        }
        interstitialAdLoader.showAd(adInfoWrapper!!,
            { adLogModel -> //广告log回传
                sendLog(adLogModel.convertToLogModel())
            },
            object : IHQAdShowCallback {
                override fun showSuccess() {
                    isShowing = true
                }

                // The callback fires after the user closes the ad, not when it appears.
                override fun closeAd() {
                    isShowing = false
                    callback?.invoke()
                }

                override fun fail() {
                    callback?.invoke()
                }

            }
        )
    }

    /**
     * loadAd之后直接showAd展示
     */
    fun loadAndShow(callback: ((Boolean) -> Unit)? = null) {
        sendLog(
            LogModel.create(
                "${adType.text + AdConstant.AD_NAME_INTERSTITIAL}可曝光",
                AdLogType.AD_EXPOSURE.text,
                (adData?.id ?: ""),
                mutableListOf("adSpaceId=${adData?.adSpaceId}", "adId=${adData?.adId}")
            )
        )
        // This early return, like the failed checks below, invokes no callback.
        if (isShowing) { //正在展示，不再进行其他操作
            return
        }
        if (!checkAdAndVip() || !checkFirstTime() || !checkTriggerFrequency()) return
        previousShowTime = System.currentTimeMillis() / 1000
        interstitialAdLoader.loadAdAndShow(
            HQAdParam().apply {
                adSpaceId = adData!!.adSpaceId.toString()
                id = adData!!.id
                adId = adData!!.adId
                platform = adData!!.adFromClass
            },
            { adLogModel -> //广告log回传
                sendLog(adLogModel.convertToLogModel())
            },
            object : IHQAdShowCallback {
                override fun showSuccess() {
                    isShowing = true
                    // The callback receives true when the ad appears and false when it closes or
                    // fails.
                    callback?.invoke(isShowing)
                }

                override fun closeAd() {
                    isShowing = false
                    callback?.invoke(isShowing)
                }

                override fun fail() {
                    isShowing = false
                    callback?.invoke(isShowing)
                }

                // Ignored because the loader shows the ad directly after loading.
                override fun loadSuccess(ad: HQAdInfoWrapper) {}

            }
        )
    }

    fun sendLog(logModel: LogModel) {
        // Every log, whether from this class or from the SDK, is stamped with this helper's page
        // path.
        logModel.path = pagePath
        LogApi.sendLog(logModel)
    }

    /**
     * Call this when the owning page is destroyed. If the loader was never used, this call creates
     * it first.
     */
    fun onDestroy() {
        interstitialAdLoader.destroy()
    }

}
