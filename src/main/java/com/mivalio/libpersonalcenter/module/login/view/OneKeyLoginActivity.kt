/*
 * Runs the one-key phone login screen: it starts the carrier SDK wrapped by ShanYanUtil, fetches
 * the masked number and operator protocol, shows them with clickable agreement links, and on tap
 * exchanges an SDK token through the presenter. Each SDK failure leads to an explanation dialog,
 * an optional READ_PHONE_STATE request and then a retry, or a fallback to CodeLoginActivity. Back
 * presses, the title back button, login success and the failure dialogs all go through toNext,
 * which picks the next screen from fromType, the forced-phone-login flag and the login and
 * registration state.
 */
package com.mivalio.libpersonalcenter.module.login.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.expandClickArea
import com.mivalio.libcommon.extkt.lastClickTime
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.permission.PermissionsSyncTipsUtils
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libcommon.widget.navigation.TitleBar
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpersonalcenter.LibPCApi
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.LibPCNetApi
import com.mivalio.libpersonalcenter.constant.LoginEvent
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.contract.OneKeyLoginContract
import com.mivalio.libpersonalcenter.module.login.dialog.Tip2LoginPop
import com.mivalio.libpersonalcenter.module.login.presenter.OneKeyLoginPresenter
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity.Companion.LOGIN_FROM_TYPE
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity.Companion.LOGIN_FROM_TYPE_DEFAULT
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity.Companion.LOGIN_FROM_TYPE_PAY
import com.mivalio.libpersonalcenter.utils.OneKeyListener
import com.mivalio.libpersonalcenter.utils.ShanYanUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @description 一键登录页面
 */
class OneKeyLoginActivity : MVPBaseActivity<OneKeyLoginPresenter>(), OneKeyLoginContract {

    /**
     * Built lazily, so the popup exists only once toNext first needs it because phone login is
     * mandatory and the cached user has not logged in by phone.
     */
    private val tipPop by lazy {
        Tip2LoginPop(this)
    }

    companion object {
        //强制进入
        fun startActivityForce(context: Context, fromType: Int = LOGIN_FROM_TYPE_DEFAULT) {
            // Skips the SIM and mobile-data check that startActivity applies, so this screen opens
            // even when one-key login cannot work.
            val intent = Intent(context, OneKeyLoginActivity::class.java)
            intent.putExtra(LOGIN_FROM_TYPE, fromType)
            context.startActivity(intent)
        }

        /**
         * Opens this screen only when a SIM is present and mobile data is on, as one-key login
         * needs both; otherwise it forwards the same fromType to the code login screen.
         */
        fun startActivity(context: Context, fromType: Int = LOGIN_FROM_TYPE_DEFAULT) {
            if (DeviceUtils.hasSim() && DeviceUtils.isMobileEnableReflex()) {
                val intent = Intent(context, OneKeyLoginActivity::class.java)
                intent.putExtra(LOGIN_FROM_TYPE, fromType)
                context.startActivity(intent)
            } else {
                CodeLoginActivity.startActivity(context, fromType)
            }
        }
    }

    override fun layoutResId(): Int = R.layout.activity_login_one_key
    /**
     * Set from the launching intent in initExtra and later read by toNext, the SDK-failure dialog
     * and loginSuccess to decide where the user goes.
     */
    private var fromType = LOGIN_FROM_TYPE_DEFAULT
    override var pageName: String = "一键登录页面"
    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        // A missing extra falls back to LOGIN_FROM_TYPE_DEFAULT, the same value the field starts
        // with.
        fromType = intent.getIntExtra(LOGIN_FROM_TYPE, LOGIN_FROM_TYPE_DEFAULT)
    }


    override fun initTitle() {
        super.initTitle()
        // Without the back button, the hardware back key in onKeyDown is the only back route, and
        // it still ends in toNext.
        val titleBar = titleBar("", false)
        if (!LibPCApi.appMustPhoneLogin) {
            titleBar.addLeftBtnAsBack(object : TitleBar.FinishListener {
                override fun onFinish(activity: Activity?) {
                    toNext()
                }
            })
        }
    }

    override fun initView() {
        super.initView()
        // Enlarges the checkbox touch target beyond its drawn bounds.
        findViewById<CheckBox>(R.id.cb_agreement).expandClickArea(20, 10, 10, 10)
        // The checkbox starts from a globally configured default.
        findViewById<CheckBox>(R.id.cb_agreement).isChecked = LibPCApi.oneKeyProtocolCheckboxStatus
        // Called last, after the checkbox is set up, so the SDK callbacks can fill the agreement
        // views.
        initShanyanSdk()
    }

    override fun initListener() {
        super.initListener()
        val loginView = findViewById<TextView>(R.id.loginTv)
        loginView.setOnClickListener {
            // Debounce: a tap counts only if more than 800 ms have passed since the last accepted
            // tap, or if the view is Checkable.
            val t = System.currentTimeMillis()
            if (t - loginView.lastClickTime > 800L || loginView is Checkable) {
                loginView.lastClickTime = t
                sendLog(LogModel("点击了登录", "clickLogin"))
                // checkAgreement returns true when the box is unchecked, so this branch runs only
                // when the user has agreed.
                if (!checkAgreement()) {
                    sendLog(
                        LogModel(
                            "协议选中", "loginAgreement", arrayOf(
                                "状态=${findViewById<CheckBox>(R.id.cb_agreement).isChecked}",
                                "内容=${
                                    findViewById<TextView>(R.id.agreementCombineTv).text.toString()
                                        .replace("\n", "")
                                }"
                            )
                        )
                    )
                    // Disabled to block repeat logins while the SDK works; loginAuth's failure
                    // callback and loginFail enable it again.
                    findViewById<TextView>(R.id.loginTv).isEnabled = false
                    loginAuth()
                }
            }
        }

        findViewById<TextView>(R.id.tv_login_code).setOnClickListener {
            val t = System.currentTimeMillis()
            // Same 800 ms debounce as the login button, applied to the switch to code login.
            if (t - findViewById<TextView>(R.id.tv_login_code).lastClickTime > 800L || findViewById<TextView>(
                    R.id.tv_login_code
                ) is Checkable
            ) {
                (findViewById<TextView>(R.id.tv_login_code)).lastClickTime = t
                // Passes the fromType extra straight from the intent, the same value initExtra
                // stored, then closes this screen.
                CodeLoginActivity.startActivity(this@OneKeyLoginActivity, intent.getIntExtra(
                    LOGIN_FROM_TYPE, LOGIN_FROM_TYPE_DEFAULT))
                finish()
            }
        }

    }

    /**
     * Returns true, and shows a toast, when the agreement is not accepted; returns false when the
     * checkbox is checked.
     */
    fun checkAgreement(): Boolean {
        if (!findViewById<CheckBox>(R.id.cb_agreement).isChecked) {
            showToast("请阅读并勾选下方使用协议")
            return true
        }
        return false
    }

    fun showAgreement(number: String, protocolName: String, protocolUrl: String) {
        findViewById<TextView>(R.id.phone_num).text = number
        val agreementText = "《${HXYQApplication.instance.appName}用户协议》"
        val privacyText = "《${HXYQApplication.instance.appName}隐私政策》"
        val protocolText = "《$protocolName》"
        // Newlines force each link onto its own line. Example with appName "X": the agreement link
        // covers [0,7), "、\n" adds two chars, so the privacy link covers [9,16) and the protocol
        // link starts at 18; spans use the first indexOf match.
        val combineText = agreementText + "、" + "\n" + privacyText + "、" + "\n" + protocolText
        val agreementCombine = SpanBuilder(combineText)
            .clickSpan(
                combineText.indexOf(agreementText),
                agreementText.length + combineText.indexOf(agreementText),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toAgreementH5()
                    }
                })
            .clickSpan(
                combineText.indexOf(privacyText),
                combineText.indexOf(privacyText) + privacyText.length,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toPrivateH5()
                    }
                })
            .clickSpan(combineText.indexOf(protocolText),
                combineText.indexOf(protocolText) + protocolText.length,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toRenZhengH5(protocolText, protocolUrl)
                    }
                })
            .color(
                this,
                0,
                combineText.length,
                resources.getIdentifier(
                    "color_main", "color",
                    packageName
                )
            ).build()
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        findViewById<TextView>(R.id.agreementCombineTv).setMovementMethod(LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.agreementCombineTv).setText(agreementCombine)
    }

    /**
     * Both this and toPrivateH5 load the same protocol endpoint, differing only in the type query
     * parameter, plus the channel.
     */
    private fun toAgreementH5() {
        HWebViewActivity.startActivity(
            this, LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "1", "channel" to Common.channel
            ), "用户协议"
        )
    }

    private fun toPrivateH5() {
        HWebViewActivity.startActivity(
            this, LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "2", "channel" to Common.channel
            ), "隐私政策"
        )
    }

    /**
     * Opens the URL supplied by the SDK's phone-info result, titled with the bracketed protocol
     * name.
     */
    private fun toRenZhengH5(protocolName: String, protocolUrl: String) {
        HWebViewActivity.startActivity(this, protocolUrl, protocolName)
    }

    fun initShanyanSdk() {
        // Initializes only once per process; afterwards the phone info is fetched directly.
        if (ShanYanUtil.isInitSuccess()) {
            getPhoneInfo()
        } else {
            ShanYanUtil.initSdk(::sendLog, object : OneKeyListener {
                override fun success(code: Int, msg: String) {
                    getPhoneInfo()
                }

                // Init failure leaves code login as the only route, and the dialog cannot be
                // cancelled, so the user has to confirm.
                override fun failed(code: Int, msg: String) {
                    AlertDialog.Builder(this@OneKeyLoginActivity).apply {
                        setTitle("提示")
                        setMessage("一键登录功能初始化失败，请使用其他登录方式")
                        setPositiveButton("确定") { _, _ ->
                            CodeLoginActivity.startActivity(
                                this@OneKeyLoginActivity,
                                fromType
                            )
                            finish()
                        }
                        setCancelable(false)
                        create().apply {
                            window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                            setCanceledOnTouchOutside(false)
                        }
                    }.show()
                }
            })
        }
    }

    fun getPhoneInfo() {
        showLoading()
        ShanYanUtil.getPhoneInfo(::sendLog, object : OneKeyListener {
            override fun success(code: Int, result: String) {
                // optString returns an empty string for absent keys, so a sparse result still
                // renders, with blank values.
                JSONObject(result).apply {
                    val protocolName = this.optString("protocolName")
                    val protocolUrl = this.optString("protocolUrl")
                    val number = this.optString("number")
                    showAgreement(number, protocolName, protocolUrl)
                }
                hideLoading()
            }

            // Failure may come from a missing phone-state permission, so that is checked before
            // showing a generic failure.
            override fun failed(code: Int, msg: String) {
                checkPhoneStatePermission()
                hideLoading()
            }
        })
    }

    private val permission = Permission.READ_PHONE_STATE

    private fun checkPhoneStatePermission() {
        // With the permission already held, the failure has another cause, so the user is sent to
        // the failure dialog and then code login.
        if (XXPermissions.isGranted(this, permission)) {
            showGetPhoneFailedDialog()
        } else {
            AlertDialog.Builder(this).apply {
                setTitle("提示")
                setMessage("一键登录功能，需要“获取设备信息”权限\n拒绝后可能导致无法正常获取手机号")
                setPositiveButton("确定") { _, _ ->
                    requestPermission()
                }
                // Declining skips the request and goes straight to code login.
                setNegativeButton("拒绝") { _, _ ->
                    toNext(true)
                }
                setCancelable(false)
                create().apply {
                    window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                    setCanceledOnTouchOutside(false)
                }
            }.show()
        }
    }

    private fun requestPermission() {
        try {
            PermissionsSyncTipsUtils.showTipsReadPhoneState(
                this@OneKeyLoginActivity,
                "应用需要【获取设备信息】权限,读取本机号码用于自动登录"
            )
            XXPermissions.with(this)
                .permission(permission)
                .request(object : OnPermissionCallback {
                    // Whether granted or denied, phone info is retried; if it fails again while
                    // still denied, getPhoneInfo's failure path shows the permission dialog again.
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        getPhoneInfo()
                        PermissionsSyncTipsUtils.hideTips()
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        getPhoneInfo()
                        PermissionsSyncTipsUtils.hideTips()
                    }
                })
        } catch (e: Exception) {
            // An exception while requesting is logged, and the user falls back to code login.
            sendLog(LogModel("获取权限", "permission", e.message ?: ""))
            toNext(true)
        }
    }

    /**
     * Confirming always leaves for code login via toNext(true), closing this screen.
     */
    private fun showGetPhoneFailedDialog() {
        AlertDialog.Builder(this).setMessage(
            "一键登录失败 \n\n" +
                    "1.请确定已经安装手机卡，并打开移动网络。\n或者\n2.请使用验证码登录。"
        )
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                toNext(true)
            }.setCancelable(false).create().show()
    }

    fun loginAuth() {
        showLoading()
        ShanYanUtil.loginAuth(::sendLog, object : OneKeyListener {
            // The token is handed to the presenter; loginSuccess or loginFail on this contract
            // report the outcome.
            override fun success(code: Int, token: String) {
                mPresenter.loginByCardNumber(token)
            }

            // Logs the SDK code and message together with the mobile-data state before showing the
            // failure dialog.
            override fun failed(code: Int, msg: String) {
                sendLog(
                    LogModel(
                        LogType.ONE_KEY_LOGIN_FAIL.text + "_获取token失败_code=$code" + "_msg=${msg}",
                        LogType.ONE_KEY_LOGIN_FAIL.text,
                        arrayOf("移动网络=${DeviceUtils.isMobileEnableReflex()}")
                    )
                )
                showGetPhoneFailedDialog()
                hideLoading()
                findViewById<TextView>(R.id.loginTv).isEnabled = true
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here so leaving follows the same routing as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toNext()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The branches are checked in order, so the first match wins: an explicit code-login request
     * goes first, then the mandatory-phone-login popup, then a pay-flow launch simply closes,
     * then, when no main activity exists, either registration or opening the main activity, and
     * otherwise the screen just finishes.
     */
    private fun toNext(toCodeLogin: Boolean = false) {
        if (toCodeLogin) {
            CodeLoginActivity.startActivity(this, fromType)
            finish()
        } else if (LibPCApi.appMustPhoneLogin && !UserInfoCache.isPhoneLogin()) {
            // The screen stays open behind the popup.
            tipPop.showPopupWindow()
        } else if (LOGIN_FROM_TYPE_PAY == fromType) {
            finish()
        } else if (!LibPCApi.personalCenterDelegate.mainActivityExists()) {
            // An unregistered user triggers the presenter's register call instead of opening the
            // main activity, and the screen is not finished here.
            if (!UserInfoCache.isRegister()) {
                mPresenter.register()
            } else {
                LibPCApi.personalCenterDelegate.openMainActivity(this)
                finish()
            }
        } else {
            finish()
        }
    }


    override fun loginSuccess() {
        // Clears the task through the delegate, then posts LoginEvent carrying fromType before
        // routing with toNext.
        LibPCApi.personalCenterDelegate?.clearTask()
        EventBus.getDefault().post(LoginEvent(fromType))
        toNext()
    }

    override fun loginFail() {
        findViewById<TextView>(R.id.loginTv).isEnabled = true
    }

}
