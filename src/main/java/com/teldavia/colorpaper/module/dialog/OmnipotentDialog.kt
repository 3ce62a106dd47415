/*
 * Shows one configurable popup described by an OmnipotentDialogBean. Depending on its fields, the
 * popup is an ad placement, a web page hosted by AgentWeb, or a native dialog with a colour, image
 * or looping-video background, a templated title and content, and buttons. showPopupWindow chooses
 * the path. Native and web dialogs go through _showPopupWindow, which posts initData, logging,
 * setTitle and shake setup to the root view before placing the window by screen fractions. Every
 * tap and shake ends in jumpPrecondition, and the shared BasePopupWindow.isShowing flag keeps a
 * second dialog from opening over the first.
 */
package com.teldavia.colorpaper.module.dialog

import android.graphics.Color
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.teldavia.colorpaper.MyApplication
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.OrderFromType
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.ad.InterstitialAdHelper
import com.teldavia.colorpaper.module.ad.RewardAdHelper
import com.teldavia.colorpaper.module.ad.model.convertToLogModel
import com.teldavia.colorpaper.module.dialog.model.BtnLandingPage
import com.teldavia.colorpaper.module.dialog.model.OmnipotentDialogBean
import com.teldavia.colorpaper.utils.Router
import com.mivalio.libad.common.LibAdApi
import com.mivalio.libad.common.api.IHQAdShowCallback
import com.mivalio.libad.common.model.HQAdInfoWrapper
import com.mivalio.libad.common.model.HQAdParam
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.dp
import com.mivalio.libcommon.extkt.gone
import com.mivalio.libcommon.extkt.urlEncode
import com.mivalio.libcommon.extkt.visible
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.addPath
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.SensorManagerHelper
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libcommon.widget.video.cache.PreloadManager
import com.mivalio.libpay.order.util.OrderVipPayHelper
import com.mivalio.libpay.order.util.RechargePayHelper
import com.mivalio.libpay.order.util.h5.BaseAndroidInterface
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * activity supplies the lifecycle scope, the loading indicator and the current-dialog bookkeeping.
 * triggerPageName is the prefix that getFullPath puts in front of every log and payment path.
 */
class OmnipotentDialog(
    val activity: BaseActivity,
    val bean: OmnipotentDialogBean,
    val triggerPageName: String
) :
    BasePopupWindow(activity, false) {
    /**
     * Keeps the inflated root so that button views inflated later from the ViewStubs can be found
     * by id.
     */
    private var view: View? = null
    private var clRoot: ConstraintLayout? = null
    private var llWeb: LinearLayout? = null

    private var flVideo: FrameLayout? = null
    private var bgImg: ImageView? = null
    private var tvTitle: AppCompatTextView? = null
    private var tvContent: TextView? = null
    private var videoView: VideoView? = null
    /**
     * Created in loadWeb and exposed to page JavaScript under the name "android". getAgentWeb on
     * it returns whatever mAgentWeb holds, so it returns null after dismiss.
     */
    var mAndroidInterface: AndroidInterface? = null
    var mAgentWeb: AgentWeb? = null
    /**
     * Doubles as the inflation guard: initData inflates a button stub only while this is null, so
     * a second initData never inflates a stub twice.
     */
    private var rbBR: QMUIRoundButton? = null // 下/右按钮
    private var ivBRImg: ImageView? = null // 下/右按钮图片
    private var rbTL: QMUIRoundButton? = null // 上/左按钮
    private var ivTLImg: ImageView? = null // 上/左按钮图片

    private var viewstubBtnLR: ViewStub? = null  // 上、下按钮和左、右按钮是两个不同的布局
    private var viewstubBtnTB: ViewStub? = null
    private var ivClose: View? = null// 点击关闭dialog的按钮
    private var dialogSpace: View? = null // 界面有图或视频时显示背景
    /**
     * The auto-dismiss coroutine for showDuration. It is cancelled before being replaced and again
     * in dismiss.
     */
    private var job2Delay: Job? = null
    /**
     * Set by nextAdShow to show this same dialog again after intervalTime seconds; each new
     * schedule cancels the previous one.
     */
    var jobDialogNextShow2Delay: Job? = null
    /**
     * Filled by showPopupWindow from the first landing page's xjUrl for web dialogs. The web
     * branch of initData dereferences it with !!, so web dialogs must reach initData only through
     * that path.
     */
    private var originUrl: String? = null
    private var preloadManager: PreloadManager? = null
    /**
     * Counts pay-window openings during the current showing. It is reset in initData and in
     * dismiss, and compared against the bean's max-times fields in jumpPrecondition.
     */
    private var openPayTimes = 0 // 打开支付弹窗的次数

    /**
     * Used as the window's focusability for web dialogs and reset to false on every dismiss.
     */
    private var isYYSWeb :Boolean = false
    private var sensorManagerHelper: SensorManagerHelper? = null

    // dialog消失时间
    var dialogDismissTime: Long = 0L
    /**
     * Picks the label that replaces [fun] in the title and content through getFunName. The value
     * -1 means the placeholder is removed with no label inserted.
     */
    var functionType: Int = -1
    var itemDataName: String? = null
        set(value) {
            // Stores the value wrapped in full-width brackets, so assigning "Rain" stores
            // "【Rain】". The span lengths in setTitle include the two brackets.
            field = "【$value】"
        }

    /**
     * Marked volatile together with webShowFinished because they are written in loadWeb and in the
     * WebViewClient callback, and may be read elsewhere.
     */
    @Volatile
    var isLoadWeb: Boolean = false

    @Volatile
    var webShowFinished: Boolean = false

    /**
     * True from the moment _showPopupWindow schedules the show until dismiss or the failure
     * rollback clears it.
     */
    var dialogPrepareShowing: Boolean = false

    /**
     * Configures the window from the bean. It runs inside the runnable posted by _showPopupWindow,
     * after initView has cached the views. Native dialogs are sized here. Web dialogs instead get
     * a sized AgentWeb container and a URL. Unless the ad space renders an ad, the background and
     * buttons are then styled and wired.
     */
    private fun initData() {
        openPayTimes = 0
        // Native dialogs size the window itself. Web dialogs (10, and 11 for the bottom style)
        // leave the window size alone and size the web container instead.
        if (bean.popClass != 10 && bean.popClass != 11) {
            val dialogSize = dialogSize()
            height = dialogSize.second
            width = dialogSize.first
            // A non-focusable PopupWindow does not take key focus from the activity.
            isFocusable=false
        } else {
            // 网页弹窗
            if (bean.popClass == 11) {
                // 底部弹窗
                val set = ConstraintSet()
                // A vertical bias of 1 pins cv_web to the bottom of cl_root, which gives the
                // bottom-sheet style of popClass 11.
                set.clone(clRoot)
                set.setVerticalBias(R.id.cv_web, 1F)
                set.applyTo(clRoot)
            }
            // popContainerHeight uses 0 for wrap content and 1 for match parent. Other values up
            // to 1 are a fraction of the screen height, and larger values are dp. On a 2000px
            // screen, 0.5 gives 1000px, while 300 gives 300.dp().
            val clHeight = when {
                bean.popContainerHeight == 0F -> {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }

                bean.popContainerHeight == 1F -> {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }

                bean.popContainerHeight <= 1 -> {
                    (Common.getScreenHeight() * bean.popContainerHeight).toInt()
                }

                else -> {
                    bean.popContainerHeight.toInt().dp()
                }
            }

            // A width of 0 wraps content, except that bottom dialogs fill the width. Fractions
            // multiply the screen width when the height is 0, and otherwise the pixel height. For
            // example, height 0.5 on a 2000px screen with width 0.8 gives 2000 × 0.5 × 0.8 =
            // 800px.
            val clWidth = if (bean.popContainerWidth == 0F) {
                if (bean.popClass == 11) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else if (bean.popContainerHeight == 1F) {
                ViewGroup.LayoutParams.MATCH_PARENT

            } else {
                if (bean.popContainerWidth <= 1) {
                    ((if (bean.popContainerHeight == 0F) {
                        Common.getScreenWidth().toFloat()
                    } else {
                        Common.getScreenHeight() * bean.popContainerHeight
                    }) * bean.popContainerWidth).toInt()
                } else {
                    bean.popContainerWidth.toInt().dp()
                }
            }

            // The trigger page and pop name are joined by a comma and URL-encoded, so the comma
            // and any spaces do not break the query string.
            val urlEncode =
                (triggerPageName + "," + bean.popName).urlEncode()
            val url = originUrl!!

            // Appends the user and app parameters with "&" when the URL already has a query, and
            // with "?" otherwise. A URL ending "/x" becomes "/x?phone=…", and one ending "/x?a=1"
            // becomes "/x?a=1&phone=…".
            val params =
                (if (url.contains("?")) "$url&" else "$url?") + "phone=${UserInfoCache.getPhone()}&appChannel=${Common.getChannel()}&userId=${UserInfoCache.getUid()}&isVip=${UserInfoCache.isVip()}&token=${UserInfoCache.getToken()}" + "&appVersion=${Common.getVersionCode()}" + "&webName=" + urlEncode

            llWeb?.let {
                // Clearing the container first keeps a repeated initData from stacking a second
                // WebView under the first.
                it.removeAllViews()
                loadWeb(params, it, clWidth, clHeight)
            }
            isFocusable=isYYSWeb
        }
        // Touches outside the window do not dismiss it; only the close icon, the buttons, timers
        // or ad callbacks do.
        isOutsideTouchable = false

        // Ad space ids 1, 15, 2, 6 and 12 render ads into flVideo (splash, banner, feed and draw
        // in showPopupWindow), so native background and button styling is skipped for them. Every
        // other id gets the full native setup.
        when (bean.adSpaceId) {
            1, 15, 2, 6, 12 -> {
            }

            else -> {
                // 设置dialog背景
                if (bean.popResourceType == 1) {
                    // The video cover is shown first as a placeholder. The playback listener below
                    // hides bgImg once the player reports the prepared or playing state.
                    bgImg?.let {
                        // 背景为视频
                        if (!bean.popContainerVideoCover.isNullOrEmpty()) {
                            it.scaleType = ImageView.ScaleType.CENTER_CROP
                            Glide.with(activity)
                                .load(bean.popContainerVideoCover)
                                .into(it)
                            // dialogSpace becomes visible whenever a cover or background image is
                            // set. The two-button left/right layout later checks this visibility
                            // before enlarging the space.
                            dialogSpace?.visible()
                        }
                    }

                    flVideo?.let {
                        // Removes the previous player view so only the new VideoView stays in the
                        // frame.
                        it.removeAllViews()
                        val videoUrl = bean.popContainerVideo
                        if (!videoUrl.isNullOrEmpty()) {
                            // 界面背景为视频
                            var isPreloaded = true
                            // A fresh VideoView is built on each initData and replaces the
                            // reference, so dismiss releases only the latest player.
                            videoView = VideoView(activity).also { video ->
                                // 循环播放
                                video.setLooping(true)
                                // 设置屏幕缩放模式(按原始比例居中铺满)
                                video.setScreenScaleType(5)
                            }
                            videoView?.let { player ->
                                player.setOnClickListener {
                                    // With responseArea 1, a tap on the video runs the non-button
                                    // action. Any other value makes the tap toggle pause and
                                    // resume.
                                    if (bean.responseArea == 1) {
                                        // 其他区域响应事件
                                        otherAreaClicked()
                                    } else {
                                        if (player.isPlaying) {
                                            player.pause()
                                        } else {
                                            player.resume()
                                        }
                                    }
                                }
                                it.addView(player)
                                // getVideoUrl queues a preload task and returns the preload
                                // manager's play URL in place of the raw address.
                                player.setUrl(getVideoUrl(videoUrl))
                                preloadManager?.let { preload ->
                                    if (preload.isPreloaded(videoUrl)) {
                                        player.setLooping(true)
                                        isPreloaded = true
                                    }
                                }
                                player.addOnStateChangeListener(object :
                                    BaseVideoView.OnStateChangeListener {
                                    override fun onPlayerStateChanged(playerState: Int) {

                                    }

                                    override fun onPlayStateChanged(playState: Int) {
                                        when (playState) {
                                            // 准备完成、播放中
                                            2, 3 -> {
                                                // Posting DialogStateEvent(true) tells EventBus
                                                // subscribers the dialog is visibly active. dismiss
                                                // posts the matching false event.
                                                EventBus.getDefault()
                                                    .post(DialogStateEvent(true, activity))
                                                bgImg?.visibility = View.GONE
                                            }

                                            // 播放完成
                                            5 -> {
                                                if (!isPreloaded) {
                                                    // 没缓存完整 播放重试
                                                    player.release()
                                                    player.setUrl(getVideoUrl(videoUrl))
                                                    player.start()
                                                    preloadManager?.let { preload ->
                                                        if (preload.isPreloaded(videoUrl)) {
                                                            player.setLooping(true)
                                                            isPreloaded = true
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                })
                                // Playback starts only after the state listener is attached, so
                                // the first prepared or playing state is observed.
                                player.start()
                            }
                        }
                    }
                } else {
                    // 背景为颜色或者图片
                    bgImg?.let { image ->
                        if (!bean.popContainerColor.isNullOrEmpty()) {
                            // Color.parseColor throws IllegalArgumentException for malformed
                            // strings. The catch leaves the layout's default background in that
                            // case.
                            try {
                                image.setBackgroundColor(Color.parseColor(bean.popContainerColor))
                            } catch (e: Exception) {
                            }
                        }
                        if (!bean.popContainerImg.isNullOrEmpty()) {
                            Glide.with(activity)
                                .load(bean.popContainerImg)
                                .into(image)
                            dialogSpace?.visible()
                        }
                        // The listener is always attached, so taps on the background are consumed.
                        // Only responseArea 1 turns them into the non-button action.
                        image.setOnClickListener {
                            if (bean.responseArea == 1) {
                                otherAreaClicked()
                            }
                        }
                    }
                }

                // 非网页模式才显示的 弹窗按钮
                if (bean.popClass != 10 && bean.popClass != 11) {
                    // 样式为传统按钮
                    when (bean.btnStyle) {
                        // btnStyle 1 and 2 use the buttons inflated from a ViewStub. Any other
                        // style draws absolutely positioned image buttons through addButton.
                        1, 2 -> {
                            when (bean.btnNum) {
                                // For a single button, the top/bottom stub is inflated and the
                                // bottom button and its image are hidden, so only rbTL is styled.
                                // The close icon is shown as the other way out.
                                1 -> {
                                    // 只有一个按钮
                                    if (viewstubBtnTB != null && rbBR == null) {
                                        viewstubBtnTB?.inflate()
                                        view?.let {
                                            rbBR = it.findViewById(R.id.rb_bottom)
                                            rbTL = it.findViewById(R.id.rb_top)
                                            rbBR?.gone()
                                            ivBRImg = it.findViewById(R.id.iv_bottom_img)
                                            ivTLImg = it.findViewById(R.id.iv_top_img)
                                            ivBRImg?.gone()
                                        }
                                    }
                                    ivClose?.visible()
                                }

                                // For two buttons, style 1 uses the left/right stub and style 2
                                // uses the top/bottom stub. rbBR and rbTL point at whichever pair
                                // was inflated.
                                2 -> {
                                    // 有两个按钮
                                    // 样式不同
                                    if (bean.btnStyle == 1) {
                                        if (viewstubBtnLR != null && rbBR == null) {
                                            viewstubBtnLR?.inflate()
                                            view?.let {
                                                rbBR = it.findViewById(R.id.rb_right)
                                                rbTL = it.findViewById(R.id.rb_left)
                                                ivBRImg = it.findViewById(R.id.iv_right_img)
                                                ivTLImg = it.findViewById(R.id.iv_left_img)
                                            }
                                            dialogSpace?.let { space ->
                                                if (space.visibility == View.VISIBLE) {
                                                    // Triples the space's pixel height for the
                                                    // side-by-side layout; for example, 40px becomes
                                                    // 120px. This runs only when an image or cover
                                                    // already made the space visible.
                                                    val params = space.layoutParams as ConstraintLayout.LayoutParams
                                                    params.height *= 3
                                                    space.layoutParams = params
                                                }
                                            }
                                        }
                                    } else {
                                        if (viewstubBtnTB != null && rbBR == null) {
                                            viewstubBtnTB?.inflate()
                                            view?.let {
                                                rbBR = it.findViewById(R.id.rb_bottom)
                                                rbTL = it.findViewById(R.id.rb_top)
                                                ivBRImg = it.findViewById(R.id.iv_bottom_img)
                                                ivTLImg = it.findViewById(R.id.iv_top_img)
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    // A button count other than 1 or 2 inflates no stub and shows
                                    // only the close icon.
                                    ivClose?.visible()
                                }
                            }
                        }

                        else -> {
                            // 自定义按钮
                            addButton()
                        }
                    }
                } else {
                    // 弹窗按钮(按钮2)也不显示了，这里统一写个关闭按钮
                    ivClose?.visible()
                }

                // 底部按钮
                rbBR?.let {
                    // The visibility check skips the bottom button that was hidden in the
                    // single-button case.
                    if (it.visibility == View.VISIBLE) {
                        if (!bean.drBtnColor.isNullOrEmpty()) {
                            try {
                                it.setBackgroundColor(Color.parseColor(bean.drBtnColor))
                            } catch (e: Exception) {
                            }
                        }
                        // The corner radius comes from drBtnRoundingDegree in dp. The cast throws
                        // ClassCastException if the button's background is any other drawable
                        // type.
                        val qmuiRoundButtonDrawable =
                            it.background as QMUIRoundButtonDrawable
                        qmuiRoundButtonDrawable.cornerRadius = bean.drBtnRoundingDegree.dp()
                        it.text = bean.drBtnContent ?: ""
                        if (!bean.drBtnFontColor.isNullOrEmpty()) {
                            try {
                                it.setTextColor(Color.parseColor(bean.drBtnFontColor))
                            } catch (e: Exception) {
                            }
                        }
                        // A font size of 0 keeps the layout's size. TextView.textSize is
                        // interpreted in sp.
                        if (bean.drBtnFontSize != 0F) {
                            it.textSize = bean.drBtnFontSize
                        }
                        // Stub buttons always use jump type 2 (dismiss, then navigate), whatever
                        // drBtnLogicType holds.
                        it.setOnClickListener { _ ->
                            jumpPrecondition(2, bean.drBtnLandingPage, "下/右", bean.drBtnContent ?: "")
                        }
                    }
                }

                // 底部按钮图片
                ivBRImg?.let { iv ->
                    if (iv.visibility == View.VISIBLE && !bean.drBtnImgUrl.isNullOrEmpty()) {
                        // Glide loads the image at its original pixel size and caches it on disk
                        // with DiskCacheStrategy.ALL.
                        Glide.with(activity)
                            .setDefaultRequestOptions(
                                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(Target.SIZE_ORIGINAL)
                            )
                            .load(bean.drBtnImgUrl)
                            .into(iv)
                    }
                }

                // 左上角按钮图片
                ivTLImg?.let { iv ->
                    if (!bean.tlBtnImgUrl.isNullOrEmpty()) {
                        // Unlike the bottom image, this one loads without a visibility check
                        // whenever a URL is present.
                        Glide.with(activity)
                            .setDefaultRequestOptions(
                                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(Target.SIZE_ORIGINAL)
                            )
                            .load(bean.tlBtnImgUrl)
                            .into(iv)
                    }
                }

                // 左上角按钮
                rbTL?.let {
                    if (!bean.tlBtnColor.isNullOrEmpty()) {
                        try {
                            it.setBackgroundColor(Color.parseColor(bean.tlBtnColor))
                        } catch (e: Exception) {

                        }
                    }
                    val qmuiRoundButtonDrawable = it.background as QMUIRoundButtonDrawable
                    qmuiRoundButtonDrawable.cornerRadius = bean.tlBtnRoundingDegree.dp()
                    it.text = bean.tlBtnContent ?: ""

                    if (!bean.tlBtnFontColor.isNullOrEmpty()) {
                        try {
                            it.setTextColor(Color.parseColor(bean.tlBtnFontColor))
                        } catch (e: Exception) {
                        }
                    }

                    if (bean.tlBtnFontSize != 0F) {
                        it.textSize = bean.tlBtnFontSize
                    }

                    // Like the bottom button, the top/left stub button always uses jump type 2
                    // with its own landing page.
                    it.setOnClickListener { _ ->
                        jumpPrecondition(2, bean.tlBtnLandingPage, "上/左", bean.tlBtnContent ?: "")
                    }
                }
            }
        }
        // The close icon always dismisses, whether or not it was made visible.
        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns (width, height) as pixels or LayoutParams constants, using the same height rules as
     * the web branch of initData. The one difference is that a width of 0 always wraps content
     * here. Both initData (native dialogs) and showPopupWindow (ad sizing) call it.
     */
    private fun dialogSize(): Pair<Int, Int> {
        val clHeight = when {
            bean.popContainerHeight == 0F -> {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }

            bean.popContainerHeight == 1F -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }

            bean.popContainerHeight <= 1 -> {
                (Common.getScreenHeight() * bean.popContainerHeight).toInt()
            }

            else -> {
                bean.popContainerHeight.toInt().dp()
            }
        }

        // Width fractions scale the screen width when the height is 0, and the pixel height
        // otherwise. For example, height 0.4 and width 0.5 on a 2000px-tall screen give 400px.
        val clWidth = if (bean.popContainerWidth == 0F) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (bean.popContainerHeight == 1F) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            if (bean.popContainerWidth <= 1) {
                ((if (bean.popContainerHeight == 0F) {
                    Common.getScreenWidth().toFloat()
                } else {
                    Common.getScreenHeight() * bean.popContainerHeight
                }) * bean.popContainerWidth).toInt()
            } else {
                bean.popContainerWidth.toInt().dp()
            }
        }
        return Pair(clWidth, clHeight)
    }

    // 动态增加的按钮
    private fun addButton() {
        // 增加按钮1
        if (!bean.tlBtnImgUrl.isNullOrEmpty()) {
           // Adds up to three image buttons, each only when its image URL is set. A null size
           // falls back to WRAP_CONTENT and a null position to 0. Each button runs its own logic
           // type, unlike the stub buttons, which always use type 2.
           var  view= createView(
                R.id.dialogBtn1,
                bean.tlBtnImgUrl ?: "",
                bean.tlBtnSizeWidth?.dp() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT,
                bean.tlBtnSizeHeight?.dp() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT,
                bean.tlBtnPositionX?.dp() ?: 0,
                bean.tlBtnPositionY?.dp() ?: 0
            )
            clRoot?.addView(view)
            view.setOnClickListener {
                jumpPrecondition(
                    bean.tlBtnLogicType,
                    bean.tlBtnLandingPage,
                    "按钮1",
                    bean.tlBtnContent ?: ""
                )
            }
        }
        if (!bean.drBtnImgUrl.isNullOrEmpty()) {
           var  view = createView(
                R.id.dialogBtn2,
                bean.drBtnImgUrl ?: "",
                bean.drBtnSizeWidth?.dp() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT,
                bean.drBtnSizeHeight?.dp() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT,
                bean.drBtnPositionX?.dp() ?: 0,
                bean.drBtnPositionY?.dp() ?: 0
            )
            view.setOnClickListener {
                jumpPrecondition(
                    bean.drBtnLogicType,
                    bean.drBtnLandingPage,
                    "按钮2",
                    bean.drBtnContent ?: ""
                )
            }
            clRoot?.addView(view)

        }
        if (!bean.btn3ImgUrl.isNullOrEmpty()) {
          var  view = createView(
                R.id.dialogBtn3,
                bean.btn3ImgUrl ?: "",
                bean.btn3SizeWidth?.dp() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT,
                bean.btn3SizeHeight?.dp() ?: ConstraintLayout.LayoutParams.WRAP_CONTENT,
                bean.btn3PositionX?.dp() ?: 0,
                bean.btn3PositionY?.dp() ?: 0
            )
            view.setOnClickListener {
                jumpPrecondition(
                    bean.btn3LogicType,
                    bean.btn3LandingPage,
                    "按钮3",
                    bean.btn3Content ?: ""
                )
            }
            clRoot?.addView(view)

        }
    }

    /**
     * Builds an image button pinned to the top-left of cl_root, offset by the given margins. A
     * position of (20, 40) in the bean becomes 20dp from the start and 40dp from the top. The
     * fixed ids i keep each button's identity stable within the ConstraintLayout.
     */
    private fun createView(
        i: Int,
        imageUrl: String,
        sizeWidth: Int,
        sizeHeight: Int,
        marginStart: Int,
        topMargin: Int
    ): ImageView {
        val view = ImageView(activity)
        view.id = i
        Glide.with(activity)
            .setDefaultRequestOptions(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
            )
            .load(imageUrl)
            .into(view)
        val params = ConstraintLayout.LayoutParams(sizeWidth, sizeHeight)
        params.topMargin = topMargin
        params.marginStart = marginStart
        params.leftToLeft = R.id.cl_root
        params.topToTop = R.id.cl_root
        view.layoutParams = params
        return view
    }

    /**
     * Taps outside any button run the bean's non-button logic type and landing page, logged under
     * the label "非按钮".
     */
    private fun otherAreaClicked() {
        jumpPrecondition(
            bean.notBtnLandingPageLogicType,
            bean.notBtnLandingPage,
            "非按钮",
            "其他区域点击"
        )
    }

    /**
     * @param jumpType 1:关闭弹窗 2：打开落地页 3：打开VIP支付窗 4：打开充币支付窗
     * @param positionName 设置点击了哪个弹窗按钮
     */
    private fun jumpPrecondition(
        jumpType: Int?,
        pageBean: BtnLandingPage?,
        positionName: String,
        btnDes: String
    ) {
        // Shake detection stops first, so a shake cannot start a second action while this one
        // runs. The helper is dropped and is only rebuilt by the next shakeCreate.
        shakeDestroy()
        // For example, label "按钮1", text "OK" and type 2 log "点击了_按钮1_OK按钮_type=2" with the
        // parameter "dialogButton=按钮1_OK". sendLog adds the path and dialog id.
        sendLog(
            LogModel(
                ("点击了_" + positionName + "_" + btnDes + "按钮_type=$jumpType").toString(),
                LogType.DIALOG_CONFIG_CLICK_BUTTON.text, mutableListOf(
                    "dialogButton=${positionName}_$btnDes"
                )
            )
        )

        // A null or unlisted jumpType is only logged; the dialog stays open.
        when (jumpType) {
            1 -> {
                // 关闭弹窗
                dismiss()
            }

            2 -> {
                // 打开指定落地页
                dismiss()
                // The dialog is dismissed before navigating, so the landing page does not open
                // under it.
                jump(pageBean, positionName, btnDes)
            }

            // The counter is pre-incremented before the check. With a max of 2, the first tap
            // makes it 1 and the dialog stays; the second makes it 2 and the dialog closes. A max
            // of 0 or 1, or customBtnOpenVipUseDialog, closes it on the first tap.
            3 -> {
                // 打开VIP支付窗 次数限制
                if (++openPayTimes >= bean.customBtnOpenVipPayMaxTimes || bean.customBtnOpenVipUseDialog) {
                    // 超过次数，隐藏弹窗
                    dismiss()
                }
                if (!bean.customBtnOpenVipUseDialog) {
                    // The order callback's boolean decides the outcome. Success shows a toast and
                    // dismisses; failure only shows a toast, so the dialog stays unless the
                    // counter already closed it.
                    OrderVipPayHelper(
                        activity, getFullPath(), arrayListOf(
                            "configDialogName=${bean.popName}",
                            "configDialogId=${bean.id}",
                            "configDialogButton=${positionName}_$btnDes",
                            // 订单来源类型
                            "orderFromType=" + OrderFromType.VIP_CONFIG_DIALOG.text
                        )
                    ).setPayConfig(bean.getCustomBtnOpenVipPayConfigModel())
                        .order {
                            if (it) {
                                Common.showToast("支付成功")
                                dismiss()
                            } else {
                                Common.showToast("支付失败")
                            }
                        }
                }

            }

            // Recharge counts the same way as VIP. Here, though, the use-dialog flag only
            // suppresses the pay helper and does not force a dismiss.
            4 -> {
                // 打开充币支付窗 次数限制
                if (++openPayTimes >= bean.customBtnRechargeCoinPayMaxTimes) {
                    // 超过次数，隐藏弹窗
                    dismiss()
                }
                if (!bean.customBtnRechargeCoinUseDialog) {
                    RechargePayHelper(
                        activity, getFullPath(),
                        arrayListOf(
                            "configDialogName=${bean.popName}",
                            "configDialogId=${bean.id}",
                            "configDialogButton=${positionName}_$btnDes",
                            // 订单来源类型
                            "orderFromType=" + OrderFromType.RECHARGE_CONFIG_DIALOG.text
                        )
                    ).setPayConfig(bean.getCustomBtnRechargeCoinPayConfigModel())
                        .order {
                            if (it) {
                                Common.showToast("支付成功")
                                dismiss()
                            } else {
                                Common.showToast("支付失败")
                            }
                        }
                }
            }
        }
    }

    private fun jump(
        pageBean: BtnLandingPage?,
        positionName: String,
        btnDes: String
    ) {
        // A null landing page means nothing happens after the dismiss done by the caller.
        pageBean?.also {
            Router.navigate(activity, getFullPath(), pageBean)
        }
    }

    override fun resLayoutId() = R.layout.dialog_omnipotent

    override fun setAnimationStyle() = 0

    /**
     * Caches views from the inflated layout for initData and setTitle. The ViewStubs stay
     * uninflated until initData picks a button layout.
     */
    override fun initView(parent: View) {
        view = parent
        clRoot = parent.findViewById(R.id.cl_root)
        llWeb = parent.findViewById(R.id.ll_web)
        flVideo = parent.findViewById(R.id.fl_video)
        bgImg = parent.findViewById(R.id.bg_img)
        tvTitle = parent.findViewById(R.id.tv_title)
        tvContent = parent.findViewById(R.id.tv_content)
        viewstubBtnLR = parent.findViewById(R.id.viewstub_btn_lr)
        viewstubBtnTB = parent.findViewById(R.id.viewstub_btn_tb)

        ivClose = parent.findViewById(R.id.iv_close)
        dialogSpace = parent.findViewById(R.id.dialog_space)
    }

    /**
     * Public entry point. An ad-type bean (popClass 3 with adUnionInfo) is routed by adSpaceId to
     * a loader. Web beans need a landing URL. Every other class except 14 goes straight to
     * _showPopupWindow.
     */
    fun showPopupWindow() {
        if (bean.popClass == 3 && bean.adUnionInfo != null) {
            // 是广告
            var (width, height) = dialogSize()
            // MATCH_PARENT is -1, so it is replaced by the screen size in pixels before being
            // handed to the ad loaders.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = Common.getScreenWidth()
            }
            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = Common.getScreenHeight()
            }
            // 取id
            when (bean.adSpaceId) {
                1, 15 -> {
                    // 开屏广告
                    flVideo?.let {
                        loadSplashAd(it, width, height)
                    }
                }

                2 -> {
                    flVideo?.let {
                        loadBannerAd(it, width, height)
                    }
                }

                6 -> {
                    flVideo?.let {
                        loadFeedAd(it, width, height)
                    }
                }

                4 -> {
                    loadRewardAd()
                }

                12 -> {
                    flVideo?.let {
                        loadDrawAd(it, width, height)
                    }
                }

                14 -> {
                    loadInterstitialAd()
                }
            }

        } else {
            if (bean.popClass != 14) {
                // popClass 14 takes neither branch and shows nothing.
                if (bean.popClass == 10 || bean.popClass == 11) {
                    // 网页弹窗
                    if (bean.tlBtnLandingPage != null) {
                        // let returns Unit, which is non-null, so also runs whenever xjUrl is
                        // non-null. This guarantees originUrl is set before initData dereferences
                        // it.
                        bean.tlBtnLandingPage?.xjUrl?.let {
                            originUrl = it
                        }?.also {
                            _showPopupWindow()
                        }
                    }
                } else {
                    // 不是广告 去展示
                    _showPopupWindow()
                }
            }
        }
    }

    /**
     * Shows a non-ad dialog, or an ad dialog once its ad has loaded. If another dialog holds the
     * shared flag, this one is not shown: it records a dismiss time and may schedule a retry.
     */
    private fun _showPopupWindow() {
        if(BasePopupWindow.isShowing){
            // 第二个弹窗 并且前面弹窗没有消失
            dismissAndStartNextJob()
            return
        }
        try {
            BasePopupWindow.isShowing = true
            // The flag is claimed before posting, so another dialog shown in the meantime sees it
            // as taken. The runnable posted with 0 delay then runs after work already queued on
            // the main looper.
            dialogPrepareShowing = true
            // 在队列中再执行展示
            rootView.postDelayed({
                    initData()
                    openDialogLog()
                    setTitle()
                    shakeCreate()
                    setBackgroundAlpha(0.4f)
                    // The window is centred on the fractional screen point. On a 1080px-wide
                    // screen, popContainerX 0.5 with an 800px window gives x = 540 − 400 = 140.
                    val x = (Common.getScreenWidth() * (bean.popContainerX)).toInt() - width / 2
                    val y = (Common.getScreenHeight() * (bean.popContainerY)).toInt() - height / 2
                    showAtLocation(rootView, Gravity.NO_GRAVITY, x, y)
                    activity.isPopupWindowShow = true
                    // 延时关闭
                    if (bean.showDuration != -1) {
                        // showDuration is in seconds, and -1 keeps the window open. A value of 5
                        // dismisses after 5000ms. The job runs in the activity's lifecycleScope,
                        // so it is cancelled with the activity.
                        job2Delay?.cancel()
                        job2Delay = (activity as LifecycleOwner).lifecycleScope.launch {
                            delay(bean.showDuration * 1000L)
                            dismiss()
                        }
                    }
                    activity.setCurrentShowDialog(this)
            },0)
        } catch (e: Exception) {
            // Rolls back every flag set above. The try covers only the flag updates and the
            // posting; the runnable itself runs later, outside this try.
            activity.isPopupWindowShow = false
            dialogPrepareShowing = false
            setBackgroundAlpha(1.0f)
            BasePopupWindow.isShowing = false
            activity.setCurrentShowDialog(null)
            videoView?.release()
        }
    }

    /**
     * Records the dismissal in whole seconds since the epoch, both on this dialog and on the bean.
     * It is also stored in LastShowDialogMessage under this instance's hashCode.
     */
    private fun setDialogDismissTime() {
        val curTime = System.currentTimeMillis() / 1000
        dialogDismissTime = curTime
        this@OmnipotentDialog.bean.dialogDismissTime = curTime
        LastShowDialogMessage.setLastShowDialogMessage (hashCode(), dialogDismissTime)
    }

    private fun nextAdShow() {
        // -1, or 0 for the exposure space id, means the condition is unset. If any precondition is
        // set, this method never schedules a re-show.
        if (bean.videoDuration != -1
            || bean.videoCompletionRate != -1
            || bean.intervalVideoCount != -1
            || bean.adExposureDialogSpaceId != 0
        ) {
            // 有前置条件时，不走这里作第二个广告的展示
            return
        }
        // After intervalTime seconds, the dialog is shown again through the activity only if it
        // still has a positive showCount and this window is not on screen. isShowing() is the
        // window's own state, not the shared flag.
        if (bean.intervalTime != -1) {
            jobDialogNextShow2Delay?.cancel()
            jobDialogNextShow2Delay = (activity as LifecycleOwner).lifecycleScope.launch {
                val toMillis = bean.intervalTime * 1000L
                delay(toMillis)
                if (bean.showCount >0&&!isShowing()) {
                    // 重复展示的广告 && 展示第二个弹窗 && 前面弹窗已经消失
                    activity.showDialog(this@OmnipotentDialog, bean)
                }
            }
        }
    }

    /**
     * Called when the shared flag blocks a show: stamps a dismiss time and lets nextAdShow decide
     * whether to retry later.
     */
    fun dismissAndStartNextJob() {
        setDialogDismissTime()
        nextAdShow()
    }

    // 激励视频
    private fun loadRewardAd() {
        // Holds the shared flag for the whole reward ad. The callback runs the same teardown
        // whether or not the ad succeeded: close log, timestamp, release of the flag and next-show
        // scheduling.
        bean.adUnionInfo?.let {
            BasePopupWindow.isShowing = true
            openDialogLog()
            RewardAdHelper.loadRewardAd(activity,it) { isSuccess ->
                dismissDialogLog()
                setDialogDismissTime()
                BasePopupWindow.isShowing = false
                nextAdShow()
            }
        }
    }

    // 插屏广告
    private fun loadInterstitialAd() {
        // Only the failure result resets the flag and schedules the next show here.
        bean.adUnionInfo?.let {
            BasePopupWindow.isShowing = true
            openDialogLog()
            val adHelper = InterstitialAdHelper.newInstance(activity, getFullPath(), it, InterstitialAdHelper.Companion.AdType.back)
            adHelper.loadAndShow { isSuccess ->
                if (!isSuccess) {
                    dismissDialogLog()
                    setDialogDismissTime()
                    BasePopupWindow.isShowing = false
                    nextAdShow()
                }
            }
        }
    }

    // 开屏广告
    private fun loadSplashAd(adContainer: FrameLayout,width:Int,height:Int) {
        // The open log is sent even when the ad switch is off or the ad id is empty; in that case
        // nothing else happens.
        bean.adUnionInfo?.let {
            openDialogLog()
            if (it.adSwitch == 1 && !it.adId.isNullOrEmpty()) {
                BasePopupWindow.isShowing = true
                val loader = LibAdApi.createSplashAdLoader(activity)
                loader.loadAdAndShow(
                    HQAdParam().apply {
                        setAdSpaceId(it.adSpaceId.toString())
                        id = it.id
                        adId = it.adId
                        platform = it.adFromClass
                        setAdContainer(adContainer)
                        // Splash ad sizes are converted from px to dp, while the banner loader
                        // gets raw pixels.
                        setAdSize(Size(Common.px2dip(width), Common.px2dip(height)))
                        // splashCoverAdId carries the fallback splash ad id from AdConfig, and is
                        // null when AdConfig has no cover.
                        val splashAdCover = AdConfig.splashAdCover
                        // 兜底广告
                        splashCoverAdId = splashAdCover?.adId
                    }, {
                        // Ad SDK events are converted with convertToLogModel and logged under this
                        // dialog's path and id.
                        sendLog(it.convertToLogModel())
                    }, object : IHQAdShowCallback {
                        // The flag is cleared first because _showPopupWindow refuses to show while
                        // it is set, and this ad set it itself.
                        override fun loadSuccess(ad: HQAdInfoWrapper) {
                            BasePopupWindow.isShowing = false
                            _showPopupWindow()
                        }

                        // The close icon appears only after the ad has actually been shown.
                        override fun showSuccess() {
                            ivClose?.visible()
                            EventBus.getDefault().post(DialogStateEvent(true, activity))
                        }

                        // Failure and close share the same teardown: timestamp, dismiss, then
                        // release of the shared flag.
                        override fun fail() {
                            setDialogDismissTime()
                            dismiss()
                            BasePopupWindow.isShowing = false
                        }

                        override fun closeAd() {
                            setDialogDismissTime()
                            dismiss()
                            BasePopupWindow.isShowing = false
                        }
                    })
            }
        }
    }

    // Banner广告
    private fun loadBannerAd(adContainer: FrameLayout,width:Int,height:Int) {
        // Unlike the splash ad, the banner never claims the shared flag before loading, so
        // loadSuccess calls _showPopupWindow directly.
        bean.adUnionInfo?.let { adInfo ->
            val loader = LibAdApi.createBannerAdLoader(activity)
            loader.loadAdAndShow(
                HQAdParam().apply {
                    setAdSpaceId(adInfo.adSpaceId.toString())
                    id = adInfo.id
                    adId = adInfo.adId
                    platform = adInfo.adFromClass
                    setAdSize(Size(width,height))
                }, adContainer, {
                    sendLog(it.convertToLogModel())
                }, object : IHQAdShowCallback {
                    override fun loadSuccess(ad: HQAdInfoWrapper) {
                        _showPopupWindow()
                    }

                    override fun showSuccess() {
                        ivClose?.visible()
                        EventBus.getDefault().post(DialogStateEvent(true, activity))
                    }

                    override fun fail() {
                        setDialogDismissTime()
                        dismiss()
                        BasePopupWindow.isShowing = false
                    }

                    override fun closeAd() {
                        setDialogDismissTime()
                        dismiss()
                        BasePopupWindow.isShowing = false
                    }
                })

        }
    }

    // 信息流
    private fun loadFeedAd(adContainer: FrameLayout,width:Int,height:Int) {
        bean.adUnionInfo
    }


    // Draw 广告
    private fun loadDrawAd(adContainer: FrameLayout,width:Int,height:Int) {
        bean.adUnionInfo
    }

    /**
     * super.dismiss runs first, then all state is torn down. This covers shake detection, the pay
     * counter, the loading indicator, the inactive event, the current-dialog slot, the video,
     * timestamps, logs, the auto-close job, the backdrop alpha and the web view.
     */
    override fun dismiss() {
        super.dismiss()
        shakeDestroy()
        openPayTimes = 0
        isYYSWeb =false
        activity.hideLoading()
        EventBus.getDefault().post(DialogStateEvent(false, activity))
        activity.setCurrentShowDialog(null)
        videoView?.release()

        val curTime = System.currentTimeMillis() / 1000
        dialogDismissTime = curTime
        bean.dialogDismissTime = curTime

        // Bottom web dialogs (popClass 11) update their own timestamps but are not recorded in
        // LastShowDialogMessage.
        if (bean.popClass != 11) {
            LastShowDialogMessage.setLastShowDialogMessage (hashCode(), dialogDismissTime)
        }
        dialogPrepareShowing = false

        dismissDialogLog()

        activity.isPopupWindowShow = false
        job2Delay?.cancel()
        setBackgroundAlpha(1f)

        // AgentWeb's lifecycle is destroyed before its views are removed. Nulling mAgentWeb also
        // makes AndroidInterface.getAgentWeb return null.
        mAgentWeb?.webLifeCycle?.onDestroy()
        llWeb?.removeAllViews()
        mAgentWeb = null
    }

    private fun setTitle() {
        tvTitle?.let {
            // A comma-separated colour list applies its first entry to the whole text and the
            // later entries, in order, to the inserted placeholders. With "#333333,#FF0000", the
            // text is #333333 and the first inserted name is #FF0000.
            val colors = mutableListOf<String>()
            if (!bean.popTitleColor.isNullOrEmpty()) {
                if ((bean.popTitleColor!!).contains(",")) {
                    colors.clear()
                    colors.addAll((bean.popTitleColor!!).split(","))
                    try {
                        it.setTextColor(Color.parseColor(colors[0]))
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        it.setTextColor(Color.parseColor(bean.popTitleColor))
                    } catch (e: Exception) {

                    }
                }
            }
            // Defaults are no autosizing and up to 3 lines. Templates with [title] switch to
            // uniform autosizing on a single line.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            it.maxLines = 3
            bean.popTitle?.also { titleTemp ->
                // 拼写部分
                var title = ""

                val spanList = mutableListOf<Triple<Int, Int, String>>()
                if (titleTemp.contains("[title]") && titleTemp.contains("[fun]")) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    it.maxLines = 1
                    // j counts only placeholders actually inserted, and selects colors[j], so
                    // colour index 1 goes to the first insertion.
                    var j = 0
                    // Each piece after a [title] split gets the item name appended if it has no
                    // [fun]; a piece with [fun] gets the function label instead. "A[title]B[fun]C"
                    // with name 【X】 and type 5 gives "A【X】B【动态壁纸】C", with spans 1–4 and 5–11.
                    val titles = titleTemp.split("[title]")
                    titles.forEach {
                        if (it.contains("[fun]")) {// [fun]
                            var splitList = it.split("[fun]")
                            title += splitList[0]
                            if (functionType != -1) {
                                val beginFunIndex = title.length
                                title += getFunName(functionType)
                                val endFunIndex = title.length
                                j += 1
                                if (!colors.isNullOrEmpty() && colors.size > j) {
                                    spanList.add(Triple(beginFunIndex, endFunIndex, colors[j]))
                                }
                            }
                            title += splitList[1]
                        } else {
                            title += it
                            if (!itemDataName.isNullOrEmpty()) {
                                val beginItemIndex = title.length
                                title += itemDataName
                                val endItemIndex = title.length
                                j += 1
                                if (!colors.isNullOrEmpty() && colors.size > j) {
                                    spanList.add(Triple(beginItemIndex, endItemIndex, colors[j]))
                                }
                            }
                        }
                    }
                } else if (titleTemp.contains("[title]")) {
                    // "Set [title] now" with itemDataName "Rain" becomes "Set 【Rain】 now", and the
                    // bracketed name gets the second colour.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    it.maxLines = 1
                    val titles = titleTemp.split("[title]")
                    title += titles[0]
                    if (!itemDataName.isNullOrEmpty()) {
                        val beginItemIndex = title.length
                        title += itemDataName
                        val endItemIndex = title.length
                        if (!colors.isNullOrEmpty() && colors.size > 1) {
                            spanList.add(Triple(beginItemIndex, endItemIndex, colors[1]))
                        }
                    }
                    title += titles[1]
                } else if (titleTemp.contains("[fun]")) {
                    // "Open [fun]" with functionType 1 becomes "Open 【充电视频】". With functionType
                    // -1, the placeholder is dropped and no span is recorded.
                    val titles = titleTemp.split("[fun]")
                    title += titles[0]
                    if (functionType != -1) {
                        val beginFunIndex = title.length
                        title += getFunName(functionType)
                        val endFunIndex = title.length
                        if (!colors.isNullOrEmpty() && colors.size > 1) {
                            spanList.add(Triple(beginFunIndex, endFunIndex, colors[1]))
                        }
                    }
                    title += titles[1]
                } else {
                    // 无占位符，直接显示原文
                    title = titleTemp
                }

                // Spans are applied after the whole string is built, because their indices refer
                // to the final text.
                val spanBuilder = SpanBuilder(title)
                spanList.forEach {
                    spanBuilder.color(it.first, it.second, it.third)
                }
                it.text = spanBuilder.build()
            }
            // A title size of 0 keeps the layout size.
            if (bean.popTitleSize != 0F) {
                it.textSize = bean.popTitleSize
            }
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // The top margin comes from popTitleDistanceToTop, truncated before the dp conversion,
            // so 12.7 becomes 12dp.
            params.setMargins(
                params.leftMargin,
                bean.popTitleDistanceToTop.toInt().dp(),
                params.rightMargin,
                params.bottomMargin
            )
            it.layoutParams = params
        }
        // The content follows the same colour and placeholder rules as the title, but keeps its
        // autosizing and line limit.
        tvContent?.let {
            val colors = mutableListOf<String>()

            if (!bean.popFontColor.isNullOrEmpty()) {
                if ((bean.popFontColor!!).contains(",")) {
                    colors.clear()
                    colors.addAll((bean.popFontColor!!).split(","))
                    try {
                        it.setTextColor(Color.parseColor(colors[0]))
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        it.setTextColor(Color.parseColor(bean.popFontColor))
                    } catch (e: Exception) {

                    }
                }
            }
            // Apart from the list of colours used, the content template is expanded by the same
            // steps as the title template.
            bean.popContent?.also { titleTemp ->
                // 拼写部分
                var title = ""

                val spanList = mutableListOf<Triple<Int, Int, String>>()
                if (titleTemp.contains("[title]") && titleTemp.contains("[fun]")) {
                    var j = 0
                    val titles = titleTemp.split("[title]")
                    titles.forEach {
                        if (it.contains("[fun]")) {
                            val splitList = it.split("[fun]")
                            title += splitList[0]
                            if (functionType != -1) {
                                val beginFunIndex = title.length
                                title += getFunName(functionType)
                                val endFunIndex = title.length
                                j += 1
                                if (!colors.isNullOrEmpty() && colors.size > j) {
                                    spanList.add(Triple(beginFunIndex, endFunIndex, colors[j]))
                                }
                            }
                            title += splitList[1]
                        } else {
                            title += it
                            if (!itemDataName.isNullOrEmpty()) {
                                val beginItemIndex = title.length
                                title += itemDataName
                                val endItemIndex = title.length
                                j += 1
                                if (!colors.isNullOrEmpty() && colors.size > j) {
                                    spanList.add(Triple(beginItemIndex, endItemIndex, colors[j]))
                                }
                            }
                        }
                    }
                } else if (titleTemp.contains("[title]")) {
                    val titles = titleTemp.split("[title]")
                    title += titles[0]
                    if (!itemDataName.isNullOrEmpty()) {
                        val beginItemIndex = title.length
                        title += itemDataName
                        val endItemIndex = title.length

                        if (!colors.isNullOrEmpty() && colors.size > 1) {
                            spanList.add(Triple(beginItemIndex, endItemIndex, colors[1]))
                        }
                    }
                    title += titles[1]
                } else if (titleTemp.contains("[fun]")) {
                    val titles = titleTemp.split("[fun]")
                    title += titles[0]
                    if (functionType != -1) {
                        val beginFunIndex = title.length
                        title += getFunName(functionType)
                        val endFunIndex = title.length
                        if (!colors.isNullOrEmpty() && colors.size > 1) {
                            spanList.add(Triple(beginFunIndex, endFunIndex, colors[1]))
                        }
                    }
                    title += titles[1]
                } else {
                    // 无占位符，直接显示原文
                    title = titleTemp
                }

                val spanBuilder = SpanBuilder(title)
                spanList.forEach {
                    spanBuilder.color(it.first, it.second, it.third)
                }
                it.text = spanBuilder.build()
            }
            // A content size of 0 keeps the layout size.
            if (bean.popFontSize != 0F)
                it.textSize = bean.popFontSize

            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                params.leftMargin,
                bean.popContentDistanceToTop.toInt().dp(),
                params.rightMargin,
                params.bottomMargin
            )
            it.layoutParams = params
        }
    }

    /**
     * The JavaScript bridge. It reuses BaseAndroidInterface behaviour, supplying the host
     * activity, this dialog's log path and the live AgentWeb.
     */
    inner class AndroidInterface : BaseAndroidInterface() {
        override fun getBaseActivity(): BaseActivity {
            return mActivity as BaseActivity
        }

        override fun getFullPath(): String {
            return this@OmnipotentDialog.getFullPath()
        }

        override fun getAgentWeb(): AgentWeb? {
            return mAgentWeb
        }
    }

    /**
     * Shows the loading indicator until the page finishes loading. The container gets the width
     * and height computed in initData. The WebView settings and the JavaScript object are attached
     * right after go(url) has requested the page.
     */
    private fun loadWeb(
        url: String?, ll: LinearLayout, width: Int, height: Int
    ) {
        isLoadWeb = true
        webShowFinished = false
        activity.showLoading()
        mAgentWeb = AgentWeb.with(activity)//传入Activity or Fragment
            .setAgentWebParent(
                ll,
                LinearLayout.LayoutParams(width, height)
            )//传入AgentWeb的父控件。
            .closeIndicator() // 关闭进度条
            .setWebViewClient(object : WebViewClient() {
                // Marks the page as shown and hides the indicator started in loadWeb. dismiss also
                // hides it if the page never finishes.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    webShowFinished = true
                    activity.hideLoading()
                }
            })
            .createAgentWeb()
            .ready()
            .go(url)

        mAgentWeb?.also {
            mAndroidInterface = AndroidInterface()
            // A wide viewport with overview mode lays the page out at its own viewport width and
            // fits it to the container. All zoom gestures and controls are off.
            it.webCreator.webView.settings.also { settings ->
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                // 不支持布局缩放
                settings.setSupportZoom(false)
                //设置是否显示缩放按钮
                settings.setBuiltInZoomControls(false)
                //设置是否显示缩放控件
                settings.setDisplayZoomControls(false)
                // 赋值使用缓存的方式
                settings.cacheMode = WebSettings.LOAD_DEFAULT

            }
            // Page scripts reach AndroidInterface through the global name "android".
            it.jsInterfaceHolder.addJavaObject("android", mAndroidInterface)
        }

    }

    // 通过预加载管理器取得播放地址
    private fun getVideoUrl(url: String?): String? {
        // A null or empty URL is returned unchanged. Otherwise the preload manager is created
        // lazily from the application context, the URL is queued for preloading, and its play URL
        // is returned. An empty string is returned if no manager exists.
        if (url.isNullOrEmpty()) return url
        if (preloadManager == null) {
            preloadManager = PreloadManager.getInstance(MyApplication.instance)
        }
        return preloadManager?.let {
            it.addPreloadTask(url, 0)
            it.getPlayUrl(url)
        } ?: ""
    }

    /**
     * Pausing also stops shake detection, so shakes while paused do not trigger button 1.
     */
    fun pauseVideo() {
        videoView?.pause()
        shakePause()
    }

    /**
     * Resuming restarts the sensor helper if one exists.
     */
    fun resumeVideo() {
        videoView?.resume()
        shakeResume()
    }

    /**
     * The open and close logs use the pop name, so "A" becomes the log type text followed by "_A".
     */
    private fun openDialogLog() {
        sendLog(LogModel(LogType.DIALOG_CONFIG_OPEN.text + "_" + bean.popName, LogType.DIALOG_CONFIG_OPEN.text))
    }

    private fun dismissDialogLog() {
        sendLog(LogModel(LogType.DIALOG_CONFIG_CLOSE.text + "_" + bean.popName, LogType.DIALOG_CONFIG_CLOSE.text))
    }

    /**
     * Prefixes the description with the pop name and a comma, so "A" and "x" give "A,x". A null
     * code is sent as the text "null".
     */
    internal fun sendLog(des: String, code: String?) {
        sendLog(
            LogModel(
                bean.popName.toString() + "," +
                        des,
                code.toString()
            )
        )
    }

    private fun sendLog(logModel: LogModel) {
        logModel.apply {
            path = getFullPath()
            specialParams = bean.id.toString()
            // A null params list is replaced with an empty one, so the two dialog parameters can
            // always be appended. Each + creates a new list.
            if (params == null) {
                params = arrayListOf()
            }
            params = params!! + "configDialogName=${bean.popName}"
            params = params!! + "configDialogId=${bean.id}"
        }.also {
            LogApi.sendLog(it)
        }
    }

    /**
     * A null pop name adds an empty segment to the trigger page path.
     */
    private fun getFullPath() = triggerPageName.addPath(bean.popName ?: "")

    // 摇一摇点击按钮
    private fun shakeCreate() {
        // The helper is only created when sensitivity is positive and no helper exists, so
        // repeated calls keep one listener.
        if (bean.shakeToClickBtn1Sensitivity > 0 && sensorManagerHelper == null) {
            sensorManagerHelper = SensorManagerHelper(activity)
            // 摇晃灵敏度
            sensorManagerHelper?.setShreshold(bean.shakeToClickBtn1Sensitivity)
            sensorManagerHelper?.setOnShakeListener(object : SensorManagerHelper.OnShakeListener {
                override fun onShake() {
                    shakeToClickBtn()
                }
            })
        }
    }

    /**
     * Stops and drops the helper, so the next shakeCreate builds a fresh one.
     */
    private fun shakeDestroy() {
        sensorManagerHelper?.stop()
        sensorManagerHelper = null
    }

    private fun shakeResume() {
        sensorManagerHelper?.start()
    }

    private fun shakePause() {
        sensorManagerHelper?.stop()
    }

    /**
     * A shake behaves like tapping button 1, using its logic type and landing page under the label
     * "摇一摇".
     */
    private fun shakeToClickBtn() {
        jumpPrecondition(bean.tlBtnLogicType, bean.tlBtnLandingPage, "摇一摇", bean.tlBtnContent ?: "")
    }

    /**
     * Maps functionType to the bracketed label inserted for [fun]. Unlisted types return an empty
     * string, which records an empty span.
     */
    private fun getFunName(
        type: Int
    ): String {
        return when (type) {
            1 -> "【充电视频】"
            2 -> "【锁屏视频】"
            4 -> "【专属来电】"
            5 -> "【动态壁纸】"
            6 -> "【满电提示】"
            7 -> "【拔电视频】"
            8 -> "【亏电提示】"
            9 -> "【充电动画】"
            else -> ""
        }
    }
}
