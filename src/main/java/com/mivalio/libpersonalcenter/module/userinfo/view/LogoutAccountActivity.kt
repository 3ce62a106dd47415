/*
 * First step of account deletion, where the user either backs out or confirms. Backing out logs an
 * event and closes the screen. Confirming logs an event and then checks UserInfoCache: unless it
 * reports a phone login, the user is sent to the one-key login screen. For a phone login it shows
 * a warning popup whose confirm button opens LogoutAccountCodeActivity to continue with code
 * verification.
 */
package com.mivalio.libpersonalcenter.module.userinfo.view

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.singleClick
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity
import com.mivalio.libpersonalcenter.module.userinfo.contract.LogoutAccountContract
import com.mivalio.libpersonalcenter.module.userinfo.dialog.LogoutAccountPopupWindow
import com.mivalio.libpersonalcenter.module.userinfo.presenter.LogoutAccountPresenter
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener

/**
 *
 * 注销第一步
 *
 */
class LogoutAccountActivity : MVPBaseActivity<LogoutAccountPresenter>(), LogoutAccountContract {

    override var pageName: String = "注销账户"
    override fun layoutResId(): Int = R.layout.activity_logout_account

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LogoutAccountActivity::class.java))
        }
    }

    /**
     * 注销账户弹窗
     */
    private val mLogoutAccountPopupWindow: LogoutAccountPopupWindow by lazy {
        // Created on first use, so the popup and its listener exist only once a phone-logged user
        // presses confirm. The listener's cancel does nothing, which leaves the user on this
        // screen.
        LogoutAccountPopupWindow(this@LogoutAccountActivity).also {
            it.setOnDialogClickListener(object : OnDialogClickListener {
                override fun onConfirm(type: Int) {
                    LogoutAccountCodeActivity.startActivity(this@LogoutAccountActivity)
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

    override fun initListener() {
        super.initListener()
        findViewById<Button>(R.id.btn_no_logout).singleClick {
            sendLog(LogModel("不注销了","logoutAccountCancel"))
            finish()
        }
        findViewById<TextView>(R.id.card_sure_logout).singleClick {
            sendLog(LogModel("确认注销","logoutAccountConfirm"))
            // The next step sends a verification code to the cached phone, so accounts not logged
            // in by phone are routed to login instead of the popup.
            if (!UserInfoCache.isPhoneLogin()) {
               OneKeyLoginActivity.startActivity(this, CodeLoginActivity.LOGIN_FROM_TYPE_2_MAIN)
            } else {
                mLogoutAccountPopupWindow.showPopupWindow("您正在注销当前账户！")
            }
        }
    }

}
