/*
 * Second step of account deletion: verifying a code sent to the cached phone number and submitting
 * the deletion. Opening the screen triggers a code request, and a successful request disables the
 * resend label and runs a 60-second countdown on it. The confirm button checks that a code was
 * typed and shows a popup; the popup's confirm reads the code again and passes it to the
 * presenter. The presenter reports back through getCodeResult and loginComplete. On success
 * loginComplete clears other screens and opens the main screen; otherwise it sends the user to
 * login.
 */
package com.mivalio.libpersonalcenter.module.userinfo.view

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.singleClick
import com.mivalio.libcommon.utils.AppManager
import com.mivalio.libpersonalcenter.LibPCApi
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity
import com.mivalio.libpersonalcenter.module.userinfo.contract.LogoutAccountCodeContract
import com.mivalio.libpersonalcenter.module.userinfo.dialog.LogoutAccountPopupWindow
import com.mivalio.libpersonalcenter.module.userinfo.presenter.LogoutAccountCodePresenter
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener

/**
 *
 * 注销第二步
 *
 */
class LogoutAccountCodeActivity : MVPBaseActivity<LogoutAccountCodePresenter>(),
    LogoutAccountCodeContract {

    override var pageName: String = "注销账号"
    override fun layoutResId(): Int = R.layout.activity_logout_account_code

    private var timer: CountDownTimer? = null

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LogoutAccountCodeActivity::class.java))
        }
    }

    /**
     * 注销账户弹窗
     */
    private val mLogoutAccountPopupWindow: LogoutAccountPopupWindow by lazy {
        LogoutAccountPopupWindow(this@LogoutAccountCodeActivity).also {
            it.setOnDialogClickListener(object : OnDialogClickListener {
                override fun onConfirm(type: Int) {
                    //调注销帐号接口
                    val code =
                        findViewById<EditText>(R.id.etn_code).text.toString().trim { it <= ' ' }
                    if (code.isEmpty()) {
                        showToast("验证码不能为空")
                        return
                    }
                    mPresenter.logoutAccount(code)
                }

                override fun onCancel(type: Int) {

                }
            })
        }
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(title = pageName)
    }

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        // Requests a code as soon as the screen opens. performClick only reaches the handler if
        // initListener has already attached it.
        findViewById<TextView>(R.id.tv_getCode).performClick()
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tv_getCode).singleClick {
            mPresenter.getCode(UserInfoCache.getPhone())
        }
        findViewById<Button>(R.id.btn_sure_logout_account).setOnClickListener {
            val code =
                findViewById<EditText>(R.id.etn_code).text.toString().trim { it <= ' ' }
            if (code.isEmpty()) {
                showToast("验证码不能为空")
                return@setOnClickListener
            }
            // Skips showing a second popup while one is already open.
            if (null != mLogoutAccountPopupWindow && !mLogoutAccountPopupWindow.isShowing) {
                mLogoutAccountPopupWindow.showPopupWindow("您确定要注销当前账户吗？")
            }
        }
    }

    private fun startTimer() {
        // Cancels any running countdown so two timers never write to the same label.
        timer?.cancel()
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 42,500 ms left shows 42.
                findViewById<TextView>(R.id.tv_getCode).text =
                    "${millisUntilFinished / 1000}秒后重新获取"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_getCode).isEnabled = true
                findViewById<TextView>(R.id.tv_getCode).text = "重新获取验证码"
            }

        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching the views of a destroyed activity.
        timer?.cancel()
    }

    override fun getCodeResult(isSuccess: Boolean) {
        // Disabled only after a successful request. On failure it stays enabled so the user can
        // ask again, and onFinish re-enables it after 60 s.
        findViewById<TextView>(R.id.tv_getCode).isEnabled = !(isSuccess)
        if (isSuccess) {
            startTimer()
        }
    }

    override fun loginComplete(isSuccess: Boolean) {
        if (isSuccess) {
            AppManager.killAllExcept(LogoutAccountCodeActivity::class.java)
            LibPCApi.personalCenterDelegate.openMainActivity(this)
            finish()
        } else {
            OneKeyLoginActivity.startActivity(this)
            AppManager.killAllExcept(OneKeyLoginActivity::class.java)
        }

    }

}
