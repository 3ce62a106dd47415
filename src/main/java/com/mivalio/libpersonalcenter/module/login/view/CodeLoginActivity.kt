/*
 * Runs a phone-number-plus-SMS-code login screen: the user types a number, requests a code, ticks
 * the agreement box and logs in. Text watchers on both fields keep the login button enabled only
 * while the number passes isPhoneNumber and the code is six characters long. Requests go to the
 * presenter through getCode and loginByPhone, whose results come back through getCodeResult,
 * loginSuccess and loginFail to re-enable buttons or start the countdown. Leaving the screen by
 * the back key, the title back button or a successful login all goes through toNext, which uses
 * fromType and the login state to pick the destination.
 */
package com.mivalio.libpersonalcenter.module.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.expandClickArea
import com.mivalio.libcommon.extkt.isPhoneNumber
import com.mivalio.libcommon.extkt.singleClick
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libcommon.widget.navigation.TitleBar
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpersonalcenter.LibPCApi
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.LibPCNetApi
import com.mivalio.libpersonalcenter.constant.LoginEvent
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.contract.CodeLoginContract
import com.mivalio.libpersonalcenter.module.login.presenter.CodeLoginPresenter
import kotlinx.android.synthetic.main.activity_login_code.*
import org.greenrobot.eventbus.EventBus

class CodeLoginActivity : MVPBaseActivity<CodeLoginPresenter>(), CodeLoginContract {


    /**
     * Latest validation results of the two input fields; each watcher updates its own flag and
     * then recomputes loginTv's enabled state from both.
     */
    private var isPhone = false
    private var isVerifyCode = false
    /**
     * Kept so startTimer can cancel a running countdown before starting another and onDestroy can
     * stop it.
     */
    private var timer: CountDownTimer? = null

    companion object {
        val LOGIN_FROM_TYPE_DEFAULT = 0
        val LOGIN_FROM_TYPE = "LOGIN_FROM_TYPE"

        //代表要跳转的是支付界面，需要关闭界面返回到支付界面
        val LOGIN_FROM_TYPE_PAY = 1

        //代表要跳转的是主界面接口，需要跳转到主界面
        val LOGIN_FROM_TYPE_2_MAIN = 2
        /**
         * The fromType extra is read back in initExtra and should be one of the LOGIN_FROM_TYPE
         * constants.
         */
        fun startActivity(context: Context, fromType: Int) {
            val intent = Intent(context, CodeLoginActivity::class.java)
            intent.putExtra(LOGIN_FROM_TYPE, fromType)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to LOGIN_FROM_TYPE_DEFAULT when the extra is missing; it picks toNext's branch
     * and is carried in the posted LoginEvent.
     */
    private var fromType = LOGIN_FROM_TYPE_DEFAULT

    override var pageName = "验证码登录页面"

    override fun layoutResId() = R.layout.activity_login_code

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        fromType = intent.getIntExtra(LOGIN_FROM_TYPE, LOGIN_FROM_TYPE_DEFAULT)
    }

    override fun initTitle() {
        super.initTitle()
        val bar = titleBar("", false)
        if (!LibPCApi.appMustPhoneLogin) {
            //必须是手机登录时不显示返回按钮
            bar.addLeftBtnAsBack(object : TitleBar.FinishListener {
                override fun onFinish(nowCtx: Activity?) {
                    toNext()
                }
            })

        }
        // Switches to the one-key login screen with the same fromType and finishes this screen, so
        // the two login screens do not stack.
        bar.addRightBtn("一键登录") {
            OneKeyLoginActivity.startActivityForce(this, fromType)
            finish()
        }
    }

    override fun initView() {
        super.initView()
        val userProtocol = "《${HXYQApplication.instance.appName}用户协议》"
        val privacyPolicy = "《${HXYQApplication.instance.appName}隐私政策》"
        val content = "$userProtocol、\n$privacyPolicy"
        // Offsets come from indexOf on the built text; with an app name of one character,
        // userProtocol is 7 characters at 0 to 7, and after "、" plus the newline privacyPolicy
        // starts at 9. The colour resource is looked up by the name color_main at runtime.
        val mSpan = SpanBuilder(content)
            .clickSpan(
                content.indexOf(userProtocol),
                content.indexOf(userProtocol) + userProtocol.length,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toAgreementH5()
                    }
                })
            .clickSpan(
                content.indexOf(privacyPolicy),
                content.indexOf(privacyPolicy) + privacyPolicy.length,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toPrivateH5()
                    }
                })
            .color(
                this, 0, content.length,
                resources.getIdentifier(
                    "color_main",
                    "color",
                    packageName
                )
            )
            .build()
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        agreementCombineTv.movementMethod = LinkMovementMethod.getInstance()
        agreementCombineTv.text = mSpan
        cb_agreement.expandClickArea(20, 10, 10, 10)
        // The initial checkbox state is shared with the one-key login setting rather than always
        // starting unchecked.
        cb_agreement.isChecked = LibPCApi.oneKeyProtocolCheckboxStatus
    }

    override fun initListener() {
        super.initListener()
        tv_code.singleClick {
            val phoneNumber = et_phone.text.toString()
            if (!phoneNumber.isPhoneNumber()) {
                showToast("请输入正确的手机号")
            } else {
                // Disabled at once to block repeat requests; getCodeResult(false) or the end of
                // the countdown turns it back on.
                tv_code.isEnabled = false
                mPresenter.getCode(phoneNumber)
                sendLog(LogModel("获取验证码", "getCode", "phone=${phoneNumber}"))
            }
        }
        loginTv.singleClick {
            sendLog(LogModel("点击了登录", "clickLogin"))
            // Disabled before the request; it is turned back on here for an unchecked agreement,
            // in the NullPointerException handler, or later by loginFail.
            loginTv.isEnabled = false
            try {
                if (!cb_agreement.isChecked) {
                    loginTv.isEnabled = true
                    showToast("请先勾选协议")
                } else {

                    sendLog(
                        LogModel(
                            "协议选中", "loginAgreement", arrayOf(
                            "状态=${cb_agreement.isChecked}",
                            "内容=${agreementCombineTv.text.toString().replace("\n" ,"")}"
                        ))
                    )

                    //登陆
                    val phoneNumber = et_phone.text.toString()
                    val code = et_code.text.toString()
                    // The outcome arrives asynchronously through loginSuccess or loginFail.
                    mPresenter.loginByPhone(phoneNumber, code)
                }
            } catch (e: NullPointerException) {
                loginTv.isEnabled = true
            }
        }

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                isPhone = s.toString().isPhoneNumber()
                //如果电话号码是正常格式， 并且验证码6位我们才让显示
                loginTv.isEnabled = isPhone && isVerifyCode

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked, so any six characters count as a code.
                isVerifyCode = s.toString().length == 6
                loginTv.isEnabled = isPhone && isVerifyCode
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed, and toNext may return without finishing, so the screen
        // cannot be left while phone login is required and missing.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            toNext()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Checks run in order. A required but missing phone login blocks exit. A payment origin just
     * finishes to return there. An existing main activity also just finishes. An unlogged user
     * triggers the presenter's no-argument loginByPhone. Otherwise the main screen is opened first
     * and this screen finished.
     */
    private fun toNext() {
        if (LibPCApi.appMustPhoneLogin && !UserInfoCache.isPhoneLogin()) {
            return
        }
        if (LOGIN_FROM_TYPE_PAY == fromType) {
            //重新回到付款界面
            finish()
        } else if (LibPCApi.personalCenterDelegate.mainActivityExists()) {
            finish()
        } else if (!UserInfoCache.isLogin()) {
            mPresenter.loginByPhone()
        } else {
            LibPCApi.personalCenterDelegate.openMainActivity(this)
            this@CodeLoginActivity.finish()
        }
    }


    /**
     * Both protocol pages use the same endpoint; type "1" selects the user agreement and type "2"
     * the privacy policy, each with the channel value.
     */
    private fun toAgreementH5() {
        HWebViewActivity.startActivity(
            this,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "1",
                "channel" to Common.getChannel()
            ), "用户协议"
        )
    }


    private fun toPrivateH5() {
        HWebViewActivity.startActivity(
            this,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "2",
                "channel" to Common.getChannel()
            ), "隐私政策"
        )
    }

    /**
     * Counts down 60 seconds in 1-second ticks. A tick with 59000 ms left shows "59s". onFinish
     * re-enables the button with retry text.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                tv_code.isEnabled = true
                tv_code.text = "重新获取"
            }

            override fun onTick(p0: Long) {
                tv_code.text = "${p0 / 1000}s"
            }
        }
        timer?.start()
    }

    /**
     * Cancelling stops pending ticks from updating views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }


    override fun loginSuccess() {
        // The delegate's task is cleared and a LoginEvent with fromType is posted before toNext
        // decides where to go.
        LibPCApi.personalCenterDelegate?.clearTask()
        EventBus.getDefault().post(LoginEvent(fromType))
        toNext()
    }

    override fun loginFail() {
        loginTv.isEnabled = true
    }

    override fun getCodeResult(result: Boolean) {
        // A successful send keeps the button disabled while the countdown runs, and a failure
        // re-enables it for another try.
        tv_code.isEnabled = !result
        if (result) {
            startTimer()
        }
    }
}
