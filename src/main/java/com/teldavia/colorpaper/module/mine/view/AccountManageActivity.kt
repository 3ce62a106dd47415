/*
 * Account screen offering logout and account deletion, each behind its own confirm dialog.
 * Confirming sends a LoginOutRequest. On success it deletes the cached user, starts a fresh device
 * login through loginByImei and posts ResetUserInfoEvent. loginByImei wraps the callback-based
 * LoginByAppStartRequest in a suspending call on lifecycleScope. It shows a toast and closes the
 * screen only when that login succeeds. On a failed LoginOutRequest the loading view is hidden,
 * the server message is shown and nothing else changes.
 */
package com.teldavia.colorpaper.module.mine.view

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.dialog.LogoffDialog
import com.teldavia.colorpaper.module.dialog.LogoutDialog
import com.teldavia.colorpaper.module.dialog.OnClickHandleListener
import com.teldavia.colorpaper.module.mine.presenter.AccountManagePresenter
import com.teldavia.colorpaper.widget.HeaderLayout
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.mivalio.libpersonalcenter.module.userinfo.model.request.LoginOutRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class AccountManageActivity : MVPBaseActivity<AccountManagePresenter>() {

    override var pageName: String = "账号管理"

    override fun layoutResId(): Int {
        return R.layout.activity_account_manage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate. Keeps light status-bar text (dark font off) and paints the
        // navigation bar with the white color resource.
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .navigationBarColorInt(resources.getColor(R.color.white))
            .init()
    }

    override fun initView() {
        super.initView()
        // The header's back arrow just closes the screen, with no request.
        findViewById<HeaderLayout>(R.id.header_layout).setOnLeftImageViewClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_logout).setOnClickListener {
            // The listener is set again on every tap. Each set replaces the previous one on the
            // same lazily built dialog, so one confirm handler is active at a time.
            logoutDialog.setOnClickHandleListener(object : OnClickHandleListener {
                override fun onClickSureListener() {
                    //退出当前账号
                    showLoading("退出中...")
                    val requestData = LoginOutRequest()
                    requestData.type = "1"
                    requestData.request(object : HttpManager.ResultCallback<String>() {
                        override fun onSuccess(result: String) {
                            UserInfoCache.deleteUser() //将用户删除，登出
                            // The local user is already gone at this point. If the device login
                            // fails, nothing is written back to the cache here.
                            loginByImei(0)
                            // Posted right after loginByImei launches its coroutine, so the event
                            // does not depend on the result of the device login.
                            EventBus.getDefault().post(ResetUserInfoEvent())
                        }

                        // On failure the cached user is kept and the screen stays open with the
                        // server message.
                        override fun onFailure(code: String, msg: String) {
                            hideLoading()
                            showToast(msg)
                        }
                    })
                }

                override fun onClickCancelListener() {

                }
            })
            logoutDialog.showPopupWindow()
        }
        // Logoff sends type "2" (delete the account); logout above sends "1".
        findViewById<LinearLayout>(R.id.ll_logoff).setOnClickListener {
            logoffDialog.setOnClickHandleListener(object : OnClickHandleListener {
                override fun onClickSureListener() {
                    showLoading("注销中...")
                    val requestDatas = LoginOutRequest()
                    requestDatas.type = "2"
                    requestDatas.request(object : HttpManager.ResultCallback<String>() {
                        override fun onSuccess(result: String) {
                            UserInfoCache.deleteUser() //将用户删除，登出
                            // Passing 1 makes loginByImei show the deletion toast instead of the
                            // logout one.
                            loginByImei(1)
                            EventBus.getDefault().post(ResetUserInfoEvent())
                        }

                        override fun onFailure(code: String, msg: String) {
                            hideLoading()
                            showToast(msg)
                        }
                    })
                }

                override fun onClickCancelListener() {

                }
            })
            logoffDialog.showPopupWindow()
        }
    }

    /**
     * Logs in again by the device's OAID after logout or deletion. A type of 1 selects the
     * deletion message, and any other value selects the logout message.
     */
    fun loginByImei(type: Int) {
        showLoading()
        lifecycleScope.launch {
            var oaid = DeviceUtils.getOAID()
            val showSuccess = loginByImeiRequest(oaid)
            hideLoading()
            // The screen closes only on success. On failure it stays open with a retry toast, and
            // the earlier cache deletion is not undone.
            if (showSuccess) {
                if (type == 1) {
                    Toast.makeText(this@AccountManageActivity, "账号已注销~", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(this@AccountManageActivity, "已退出当前账号~", Toast.LENGTH_SHORT)
                        .show()
                }
                finish()
            } else {
                Toast.makeText(
                    this@AccountManageActivity,
                    "操作失败，请重新尝试~",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Suspends until the request callback resumes the continuation. Each branch resumes exactly
     * once with true or false, so the caller in loginByImei always continues.
     */
    private suspend fun loginByImeiRequest(oaid: String) = suspendCoroutine<Boolean> { it ->
        val loginRequest = LoginByAppStartRequest()
        loginRequest.oaid = oaid
        loginRequest.coroutineScope(lifecycleScope)
            .request(object : HttpManager.ResultCallback<UserInfoModel>() {
                override fun onSuccess(result: UserInfoModel) {
                    // State 2 is treated as a frozen account: it logs a failure, leaves the cache
                    // empty and reports false.
                    if (result.state == 2) {
                        showToast("账号已冻结，请联系客服")
                        sendLog(LogModel(LogType.REGISTER_FIRST_FAIL.text + "_msg=账号已冻结", LogType.REGISTER_FIRST_FAIL.text))
                        it.resume(false)
                    } else {
                        // Stores the new user before resuming, so the cache is filled by the time
                        // loginByImei shows its toast.
                        UserInfoCache.update(result)
                        sendLog(LogModel(LogType.REGISTER_FIRST_SUCCESS.text, LogType.REGISTER_FIRST_SUCCESS.text))
                        it.resume(true)
                    }
                }

                // Shows the server message and logs both the code and the message, then reports
                // false.
                override fun onFailure(code: String, msg: String) {
                    showToast(msg)
                    sendLog(LogModel(LogType.REGISTER_FIRST_FAIL.text + "_code=" + code + "_msg=" + msg, LogType.REGISTER_FIRST_FAIL.text))
                    it.resume(false)
                }
            })
    }



    /**
     * Each dialog is created on first tap and reused afterwards.
     */
    private val logoutDialog: LogoutDialog by lazy { LogoutDialog(this) }
    private val logoffDialog: LogoffDialog by lazy { LogoffDialog(this) }

    companion object {
        /**
         * Starts this screen with no extras.
         */
        fun startActivity(context: Context) {
            AnkoInternals.internalStartActivity(context, AccountManageActivity::class.java, arrayOf())
        }
    }
}
