/*
 * Runs a WeChat login screen that requires agreement to the user terms before it authorizes
 * through UMShareAPI. A debounced click on the login row either shows a consent popup or starts
 * authorization. Accepting the popup ticks the checkbox and clicks the row again, so both paths
 * reach bindWeChat. The platform profile from authorization becomes a third-party login request,
 * and success caches the user, posts LoginEvent and closes the screen. Tapping the highlighted
 * agreement names opens the matching protocol page in a web view.
 */
package com.teldavia.colorpaper.module.mine.view

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.dialog.BottomLoginPop
import com.teldavia.colorpaper.module.dialog.BottomLoginPopCallback
import com.teldavia.colorpaper.module.mine.request.ThirdLoginRequest
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.lastClickTime
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libcommon.widget.navigation.TitleBar
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpersonalcenter.constant.LibPCNetApi
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class LoginActivity : BaseActivity() {

    override var pageName = "微信登录页面"

    /**
     * The popup is built lazily on its first show. Its OK callback changes the checkbox and
     * replays the login click, so it depends on the ids cb_agreement and llLogin from
     * activity_login.
     */
    private val bottomLoginPop by lazy {
        BottomLoginPop(getActivity()).apply {
            setOnClickListener(object : BottomLoginPopCallback {
                override fun clickOk() {
                    sendLog("点击了登录弹窗同意并继续按钮", LogType.CLICK_BUTTON.text)
                    val cbAgreement = this@LoginActivity.findViewById<CheckBox>(R.id.cb_agreement)
                    cbAgreement.isChecked = true
                    // Re-enters the llLogin listener, which now takes the checked branch and calls
                    // bindWeChat.
                    this@LoginActivity.findViewById<LinearLayout>(R.id.llLogin).performClick()
                }

                override fun clickCancel() {
                    sendLog("点击了登录弹窗取消按钮", LogType.CLICK_BUTTON.text)
                }
            })
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies a white navigation bar to this activity's window after the base setup.
        var barConfig = ImmersionBar.with(this, false)
        barConfig.navigationBarColorInt(resources.getColor(R.color.white))
        barConfig.init()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity<LoginActivity>()
        }
    }

    override fun layoutResId() = R.layout.activity_login

    override fun initView() {
        super.initView()
        TitleBar.create(this, R.id.titleLy, "登录", null, true)
        statusBarStyle(true, R.id.titleLy)
        // Offsets are computed in characters. The user agreement starts at index 0 and ends at 6,
        // and the privacy policy starts at 7 and ends at 13. The separator at index 6 is neither
        // clickable nor colored.
        val spanBuilder = SpanBuilder("《用户协议》和《隐私政策》")
            .clickSpan(
                "《用户协议》和《隐私政策》".indexOf("《用户协议》"),
                "《用户协议》和《隐私政策》".indexOf("《用户协议》") + 6,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toAgreementH5()
                    }
                }
            )
            .clickSpan("《用户协议》和《隐私政策》".indexOf("《隐私政策》"),
                "《用户协议》和《隐私政策》".indexOf("《隐私政策》") + 6,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toPrivateH5()
                    }
                })
            .color(
                this, 0, 6,
                resources.getIdentifier("color_main", "color", packageName)
            ).color(
                this, 7, "《用户协议》和《隐私政策》".length,
                resources.getIdentifier("color_main", "color", packageName)
            ).build()
        // The ClickableSpans only receive taps when LinkMovementMethod is set on the TextView.
        findViewById<TextView>(R.id.agreementCombineTv).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.agreementCombineTv).text = spanBuilder
    }

    override fun initListener() {
        super.initListener()
        val tvLoginLy = findViewById<LinearLayout>(R.id.llLogin)
        // The timestamp is stored on the view itself. A click at 1500 ms after an accepted one at
        // 1000 ms differs by 500, which is not over 800, so it is dropped.
        tvLoginLy.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 判断当前点击时间与上次点击时间的时间差是否大于指定的间隔时间
            if (currentTime - tvLoginLy.lastClickTime > 800 || tvLoginLy is Checkable) {
                // 更新上次点击时间戳
                tvLoginLy.lastClickTime = currentTime
                sendLog("点击了微信一键登录按钮", LogType.CLICK_BUTTON.text)
                // The login text is disabled whenever a click passes the debounce, before any
                // branch is chosen.
                findViewById<TextView>(R.id.loginTv).isEnabled = false
                try {
                    // An unticked box shows the consent popup instead of logging in. Its OK button
                    // ticks the box and repeats this click.
                    if (!findViewById<CheckBox>(R.id.cb_agreement).isChecked) {
                        bottomLoginPop.showPopupWindow()
                    } else {
                        // Records the checkbox state and the agreement text, flattened to one
                        // line, before authorization starts.
                        sendLog(
                            LogModel(
                                "协议选中", "loginAgreement", arrayOf(
                                    "状态=${findViewById<CheckBox>(R.id.cb_agreement).isChecked}",
                                    "内容=${
                                        findViewById<TextView>(R.id.agreementCombineTv).text.toString()
                                            .replace("\n","")
                                    }"
                                )
                            )
                        )
                        bindWeChat()
                    }
                } catch (e: NullPointerException) {
                }

            }
        }

    }


    private fun toAgreementH5() {
        sendLog("点击了用户协议", LogType.CLICK_BUTTON.text)
        // The type parameter tells the protocol endpoint which text to return: 1 here for the user
        // agreement and 2 for the privacy policy below.
        HWebViewActivity.startActivity(
            this,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "1", "channel" to Common.getChannel()
            ),
            "用户协议"
        )
    }

    private fun toPrivateH5() {
        sendLog("点击了隐私政策", LogType.CLICK_BUTTON.text)
        HWebViewActivity.startActivity(
            this,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "2", "channel" to Common.getChannel()
            ),
            "隐私政策"
        )
    }

    //进行微信登录
    internal fun bindWeChat() {

        // Authorization starts only when WeChat is installed; otherwise the user is told to
        // install it and nothing else happens.
        val share_media = SHARE_MEDIA.WEIXIN
        val umShareAPI = UMShareAPI.get(this)
        if (umShareAPI.isInstall(this, share_media)) {
            val config = UMShareConfig()
            // Requests authorization while fetching the user's info, so onComplete receives the
            // profile map that bindWeixin reads.
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(this).setShareConfig(config)
            UMShareAPI.get(this).getPlatformInfo(this, share_media, object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onComplete(
                    share_media: SHARE_MEDIA,
                    i: Int,
                    map: Map<String, String>,
                ) {
                    //调用登录接口
                    bindWeixin(map)


                }

                override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    showToast("打开微信失败，请重试")
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {

                }

            })
        } else {
            ToastUtils.showToast(getActivity(), "您还未安装微信")
        }

    }

    /**
     * 绑定微信
     */
    private fun bindWeixin(map: Map<String, String>) {
        // Builds the third-party login request from the profile's uid, name and iconurl entries,
        // along with the device's Android ID.
        val request = ThirdLoginRequest()
        request.androidId = DeviceUtils.getAndroidId()
        request.sid = map["uid"].toString()
        request.nickName = map["name"].toString()
        request.headImg = map["iconurl"].toString()
        request.type = "1"
        request.request(object : HttpManager.ResultCallback<UserInfoModel>() {
            override fun onSuccess(result: UserInfoModel) {
                // Caches the returned user before posting LoginEvent, so subscribers read the new
                // user, then closes the screen.
                UserInfoCache.update(result)
                Toast.makeText(this@LoginActivity, "登录成功", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(LoginEvent())
                finish()

            }

            override fun onFailure(code: String, msg: String) {
                // On failure the activity stays open and only a toast reports the error.
                Toast.makeText(this@LoginActivity, "登录失败，请重试", Toast.LENGTH_SHORT).show()

            }

        })
    }

}
