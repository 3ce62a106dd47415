/*
 * Shows a full-screen membership offer during the splash flow: a guide video or cover image, an
 * agreement line with two clickable links, a purchase button and a close button. Banner settings
 * from AppConfigConst choose the cover, button image, button position and video source, and a
 * bundled raw video is used when they are absent. Every exit goes through next(), which cancels
 * the timers and, through goToMainActivity and its isGoing guard, opens the next splash node once
 * and finishes. An auto-close timer in job2Next runs while the page is idle and is restarted after
 * each failed payment, while openPayTimes caps the number of payment attempts.
 */
package com.teldavia.colorpaper.module.splash.view

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.constant.OrderFromType
import com.teldavia.colorpaper.module.splash.helper.SplashHelper
import com.teldavia.colorpaper.module.splash.model.response.AppOpenSetResponse
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.gone
import com.mivalio.libcommon.extkt.visibleOrGone
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libcommon.widget.video.VideoPlayerWrapper
import com.mivalio.libcommon.widget.video.cache.PreloadManager
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpay.order.util.OrderVipPayHelper
import com.mivalio.libpersonalcenter.constant.LibPCNetApi
import com.mivalio.libpersonalcenter.constant.UserInfoCache

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.internals.AnkoInternals

import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * 开启会员引导页面
 */
open class GuideUserOrderActivity : BaseActivity() {

    /**
     * Identifies this page as the Order node of SplashHelper's node sequence, and is the value
     * logged with this page's events.
     */
    override var pageName: String = SplashHelper.Node.Order.nodeName


    override fun layoutResId(): Int = R.layout.activity_guide_user_order


    /**
     * Set in onPause and cleared in onResume so the play-state listener can pause a video that
     * reaches the playing state while the activity is in the background.
     */
    var isPause = false

    //关闭协程
    private var job2Next: Job? = null
    /**
     * Holds the coroutine started by next(); it is cancelled before a new one is launched, so only
     * the latest call can open the next node.
     */
    private var delayNext: Job? = null

    private var mVideoPlayerWrapper: VideoPlayerWrapper? = null

    override fun initView() {
        super.initView()
        statusBarStyle(true)
        val mVideoContainer = findViewById<FrameLayout>(R.id.video_container)
        findViewById<TextView>(R.id.tv_rule).movementMethod = LinkMovementMethod.getInstance()
        val ruleCheckBox = findViewById<ImageView>(R.id.ruleCheckBox)
        // The initial tick state and whether the tick box is shown at all both come from remote
        // config; when the box is hidden, the purchase click skips the agreement check.
        ruleCheckBox.isSelected = AppConfigConst.orderGuideProtocolCheckboxStatus
        ruleCheckBox.visibleOrGone(AppConfigConst.orderGuideProtocolCheckboxSwitch)
        val text = "开通即同意《会员服务协议》、《隐私政策》"
        // With this text, index1 is 5, so the span 5..13 covers the 8-character membership
        // agreement title; index2 is the last title, whose 6 characters are the privacy policy.
        // The spans depend on this exact wording and must be updated if the text changes.
        val index1 = text.indexOf("《")
        val index2 = text.lastIndexOf("《")
        findViewById<TextView>(R.id.tv_rule).text = SpanBuilder(text)
            .clickSpan(index1, index1 + 8, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toAgreementH5()
                }
            })
            .clickSpan(index2, index2 + 6, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toPrivateH5()
                }
            })
            .color(this, index1, text.length, com.mivalio.appres.R.color.color_main)
            .build()
        var videoPath = ""
        getClassBanner()?.run {
            if (coverUrl.isNullOrEmpty().not()) {
                Glide.with(this@GuideUserOrderActivity).load(this.coverUrl)
                    .into(findViewById<ImageView>(R.id.iv_thumb))
            }
            if (btnUrl.isNullOrEmpty().not()) {
                Glide.with(this@GuideUserOrderActivity).load(this.btnUrl)
                    .into(findViewById<ImageView>(R.id.iv_open_order))
            }
            // A bias of 0 is treated as "not set" and leaves the layout's own position, so a bias
            // of exactly 0 cannot be configured. Each axis clones the current layout, so the
            // second change keeps the first.
            if (btnPositionX != 0f) {
                val set = ConstraintSet()
                set.clone(findViewById<ConstraintLayout>(R.id.cl_base))
                set.setHorizontalBias(R.id.iv_open_order, btnPositionX)
                set.applyTo(findViewById(R.id.cl_base))
            }
            if (btnPositionY != 0f) {
                val set = ConstraintSet()
                set.clone(findViewById<ConstraintLayout>(R.id.cl_base))
                set.setVerticalBias(R.id.iv_open_order, btnPositionY)
                set.applyTo(findViewById(R.id.cl_base))
            }
            // A remote URL is queued for preloading and played directly. With no URL, the Android
            // MediaPlayer factory is installed globally and the bundled raw video is played
            // through an android.resource URI.
            videoPath = if (videoUrl.isNullOrEmpty().not()) {
                PreloadManager.getInstance(this@GuideUserOrderActivity).addPreloadTask(
                    videoUrl,
                    0
                )
                videoUrl ?: ""
            } else {
                val playerFactory = AndroidMediaPlayerFactory.create()
                changeConfig(playerFactory)
                "android.resource://$packageName/${R.raw.video_guide_order}"
            }
        } ?: kotlin.run {
            val playerFactory = AndroidMediaPlayerFactory.create()
            changeConfig(playerFactory)
            videoPath = "android.resource://$packageName/${R.raw.video_guide_order}"
        }
        initVideoPlayerWrapper(mVideoContainer, videoPath)
        // Starts playback 500 ms after setup. If the page is paused by then, the listener's
        // playing branch pauses it again.
        lifecycleScope.launch {
            delay(500)
            mVideoPlayerWrapper?.startPlayer(mVideoContainer, videoPath, null, true)
        }
        val privateAgreement = "《会员服务协议》"
        val userAgreement = "《隐私政策》"
        findViewById<ImageView>(R.id.iv_open_order).setOnClickListener {
            sendLog(LogModel("点击立即开启", "open"))
            // When the tick box is enabled and not ticked, the purchase stops with a toast, and
            // nothing is logged or counted.
            if (AppConfigConst.orderGuideProtocolCheckboxSwitch) {
                if (findViewById<ImageView>(R.id.ruleCheckBox).isSelected.not()) {
                    Common.showToast("请勾选同意$privateAgreement、$userAgreement")
                    return@setOnClickListener
                }
            }
            sendLog(LogModel("协议选中-true," + "$privateAgreement,$userAgreement", "App," + "GuideUserOrder"))
            payLogic()
        }

        // Taps on the cover image or the video area start a purchase only when allScreenToPay() is
        // true; payLogic gets its own label for the log.
        val clickVideo1 = {
            if (allScreenToPay()) {
                sendLog("点击全屏拉起支付", "open")
                payLogic("全屏拉起支付")
            }
        }
        findViewById<ImageView>(R.id.iv_thumb).setOnClickListener {
            clickVideo1()
        }
        findViewById<FrameLayout>(R.id.video_container).setOnClickListener {
            clickVideo1()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            sendLog("点击关闭", "close")
            next()
        }
        // Starts the idle auto-close countdown as soon as the page is set up.
        autoCloseJobStart()
    }

    override fun initListener() {
        super.initListener()
        // The tick box state lives only in the view's isSelected flag, which the purchase click
        // reads.
        findViewById<ImageView>(R.id.ruleCheckBox).setOnClickListener {
            findViewById<ImageView>(R.id.ruleCheckBox).isSelected = !findViewById<ImageView>(R.id.ruleCheckBox).isSelected
        }
    }


    private fun initVideoPlayerWrapper(mVideoContainer: FrameLayout, urlPath: String) {
        mVideoPlayerWrapper = VideoPlayerWrapper()
        mVideoPlayerWrapper?.initVideoView(this, javaClass.simpleName, 0, false)
        // Preloaded media loops from the start. Otherwise looping is switched on only after the
        // first completion, and the player is restarted.
        val isPreloaded = mVideoPlayerWrapper?.isPreloaded(urlPath) == true
        if (isPreloaded) {
            mVideoPlayerWrapper?.videoView?.setLooping(true)
        }
        mVideoPlayerWrapper?.videoView?.setBackgroundResource(R.drawable.img_guide_order)
        mVideoPlayerWrapper?.videoView?.addOnStateChangeListener(object :
            BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                super.onPlayStateChanged(playState)
                when (playState) {
                    // 播放完成
                    5 -> {
                        if (!isPreloaded) {
                            mVideoPlayerWrapper?.videoView?.setLooping(true)
                            mVideoPlayerWrapper?.startPlayer(mVideoContainer, urlPath, null, true)
                        }
                    }
                    // 播放中
                    3 -> {
                        // Once a frame plays, the cover image is hidden so the video shows
                        // through.
                        findViewById<ImageView>(R.id.iv_thumb).gone()
                        if (isPause) {
                            mVideoPlayerWrapper?.onPause()
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }


    private fun payLogic(opText: String = "立即开启", codeText: String = "openOrder") {
        // Once the cap is reached, further purchase taps leave the page instead of opening
        // payment. The count is increased before the order starts, so a payment that is still
        // running counts toward the cap.
        if (openPayMaxTimes()) {
            next()
            return
        }
        openPayTimes++
        job2Next?.cancel()
        sendLog(LogModel("点击了$opText", codeText))
        OrderVipPayHelper(this, fullPath, arrayListOf("orderFromType=${OrderFromType.VIP_ORDER_SPLASH.text}"))
            .setPayConfig(AppConfigConst.PayProgrammeConfig.VIP_ORDER.createPayConfigModel())
            .order {
                // Success, or a failure that reaches the cap, leaves after 500 ms. Any other
                // failure restarts the idle timer. For example, with a cap of 2, a second failed
                // payment leaves the page.
                if (it || openPayMaxTimes()) {
                    next(500)
                } else {
                    autoCloseJobStart()
                }
            }
    }

    /**
     * Entry point for every exit: the close button, the auto-close timer, the purchase callback
     * and the cap check.
     */
    fun next(delay: Long = 0) {
        job2Next?.cancel()
        job2Next = null
        delayNext?.cancel()
        delayNext = null
        delayNext = lifecycleScope.launch {
            if (delay > 0) delay(delay)
            goToMainActivity()
        }
    }

    /**
     * Counts payment attempts started in this activity instance and is compared with
     * orderGuideOpenPayMaxTimes.
     */
    var openPayTimes = 0


    private var isGoing = false
    private fun goToMainActivity() {
        // Several paths can call next() close together, and this flag lets only the first one open
        // the next node.
        if (isGoing) {
            return
        }
        isGoing = true
        //防止多次回调
        findViewById<ImageView>(R.id.iv_close).isEnabled = false
        openNextNode()
    }

    /**
     * Open so a subclass can change where the flow goes. The activity finishes only after
     * SplashHelper.openNextNode returns within the lifecycle scope.
     */
    open fun openNextNode() {
        lifecycleScope.launch {
            SplashHelper.openNextNode(this@GuideUserOrderActivity, fullPath)
            finish()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the page can only be left through close, payment or the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun autoCloseJobStart() {
        // The show time is in seconds, and 0 turns auto-close off. For example, 5 closes the page
        // 5000 ms after the last restart. The previous timer is cancelled first, so only one
        // countdown runs.
        if (AppConfigConst.orderGuideShowTime == 0) {
            return
        }
        job2Next?.cancel()
        job2Next = lifecycleScope.launch {
            delay(AppConfigConst.orderGuideShowTime * 1000L)
            next()
        }
    }


    /**
     * Both links load the same protocol endpoint with the app channel. Type 1 is the user
     * agreement and type 2 is the privacy policy.
     */
    private fun toAgreementH5() {
        HWebViewActivity.startActivity(
            this@GuideUserOrderActivity,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "1",
                "channel" to Common.getChannel()
            ),
            "用户协议"
        )
    }

    private fun toPrivateH5() {
        HWebViewActivity.startActivity(
            this@GuideUserOrderActivity,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "2",
                "channel" to Common.getChannel()
            ),
            "隐私政策"
        )

    }

    /**
     * 通过反射替换全局播放器工厂
     */
    private fun changeConfig(playerFactory: PlayerFactory<out AbstractPlayer>) {
        // The change applies to the global video configuration, so it affects every player created
        // afterward, not just this page. A failed lookup is printed and the current factory stays
        // in place.
        val config = VideoViewManager.getConfig()
        try {
            val field = config.javaClass.getDeclaredField("mPlayerFactory")
            field.isAccessible = true
            field[config] = playerFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun startActivity(activity: BaseActivity, pagePath: String): Boolean {
            // Opens the page only for users who are not VIP. The return value tells the caller
            // whether it was opened, and the path is passed as the pagePath extra.
            return if (!UserInfoCache.isVip()) {
                AnkoInternals.internalStartActivity(
                    activity,
                    GuideUserOrderActivity::class.java,
                    arrayOf("pagePath" to pagePath)
                )
                true
            } else {
                false
            }
        }
    }

    /**
     * Open hooks let a subclass supply its own banner, tap-to-pay flag and cap, instead of the
     * guide values in AppConfigConst.
     */
    open fun getClassBanner(): AppOpenSetResponse.ClassBanner? {
        return AppConfigConst.banners?.guideBanner
    }

    open fun allScreenToPay(): Boolean {
        return AppConfigConst.orderGuideAllScreenToPay
    }

    open fun openPayMaxTimes(): Boolean {
        val maxTime = AppConfigConst.orderGuideOpenPayMaxTimes
        // This is true only when the cap is at least 1 and no more than openPayTimes. A cap of 0
        // or less never triggers, and with no attempts the range 1..0 is empty.
        return maxTime in 1..openPayTimes
    }
    override fun onResume() {
        super.onResume()
        isPause = false
        mVideoPlayerWrapper?.onResume()

    }

    override fun onPause() {
        super.onPause()
        isPause = true
        mVideoPlayerWrapper?.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoPlayerWrapper?.onDestroy()

    }

}
