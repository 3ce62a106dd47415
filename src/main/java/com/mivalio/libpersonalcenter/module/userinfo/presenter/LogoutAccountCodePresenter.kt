/*
 * Runs account deletion in three steps: getCode requests an SMS code, logoutAccount sends that
 * code, and on success loginByPhone logs in again from the device OAID. Each step shows the
 * loading indicator before its request and hides it when the callback returns, and writes a
 * success or failure log. Results reach the view through mView with a safe call, so they are
 * dropped if no view is attached. loginByImei turns the callback request into a suspend function,
 * so the coroutine in loginByPhone can wait for a Boolean.
 */
package com.mivalio.libpersonalcenter.module.userinfo.presenter

import android.annotation.SuppressLint
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager.ResultCallback
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.GetVerifySmsCodeRequest
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest
import com.mivalio.libpersonalcenter.module.login.model.request.LogoutAccountRequest
import com.mivalio.libpersonalcenter.module.userinfo.contract.LogoutAccountCodeContract
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LogoutAccountCodePresenter : BasePresenter<LogoutAccountCodeContract>() {


    /**
     * 获取验证码
     */
    fun getCode(phone: String) {
        showLoading()
        val request = GetVerifySmsCodeRequest()
        request.phone = phone
        request.type = 3
        // This request gets no coroutine scope, unlike the two requests below that are tied to
        // getLifecycleScope().
        request.request(object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                hideLoading()
                sendLog(LogModel("获取验证码结果,成功", "getCodeSuccess"))
                mView?.getCodeResult(true)
            }

            override fun onFailure(code: String, msg: String) {
                hideLoading()
                showToast(msg)
                mView?.getCodeResult(false)
                sendLog(LogModel("获取验证码结果,失败", "getCodeFail"))
            }
        })


    }

    /**
     * Sends the SMS code from getCode. On success it first deletes the cached user and only then
     * starts the re-login, so the cache holds no user until loginByImei stores the new one.
     */
    fun logoutAccount(phoneCode: String) {
        showLoading()
        val req = LogoutAccountRequest()
        req.code = phoneCode
        req.request(getLifecycleScope(), object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                hideLoading()
                UserInfoCache.deleteUser()
                showToast("账户注销成功")
                sendLog(LogModel("账户注销成功", "logoutAccountSuccess"))
                // loginByPhone shows loading again right after it was hidden, so the indicator may
                // flicker but it ends up visible until the re-login finishes.
                loginByPhone()
            }

            override fun onFailure(code: String, msg: String) {
                hideLoading()
                sendLog(LogModel("账户注销失败", "logoutAccountFail", arrayOf("code=$code", "msg=$msg")))
                showToast(msg)
            }

        })
    }


    fun loginByPhone() {
        showLoading()
        getLifecycleScope().launch {
            // log in again with the device OAID
            val oaid: String? = DeviceUtils.getOAID()
            val result = loginByImei(oaid)
            // The view gets the login result before loading is hidden.
            mView?.loginComplete(result)
            hideLoading()
        }
    }

    /**
     * Suspends until the callback resumes the continuation. Each branch resumes it exactly once,
     * because resuming a second time would throw. If the callback never fires, the calling
     * coroutine stays suspended.
     */
    @SuppressLint("CheckResult")
    private suspend fun loginByImei(oaid: String?) = suspendCoroutine<Boolean> {

        val loginByImeiRequest = LoginByAppStartRequest()
        loginByImeiRequest.oaid = oaid
        loginByImeiRequest.coroutineScope(getLifecycleScope())
            .request(object : ResultCallback<UserInfoModel>() {
                override fun onSuccess(result: UserInfoModel) {
                    // A state of 2 counts as failure: the cache is not updated and false is
                    // returned, even though the request itself succeeded.
                    if (result.state == 2) {
                        showToast("账号已冻结，请联系客服")
                        sendLog(
                            LogModel(
                                LogType.REGISTER_FIRST_FAIL.text + "_msg=账号已冻结",
                                LogType.REGISTER_FIRST_FAIL.text
                            )
                        )
                        it.resume(false)
                    } else {
                        // The cache is replaced only here, and only for a state other than 2.
                        UserInfoCache.update(result)
                        sendLog(
                            LogModel(
                                LogType.REGISTER_FIRST_SUCCESS.text,
                                LogType.REGISTER_FIRST_SUCCESS.text
                            )
                        )
                        it.resume(true)
                    }
                }

                // On a network or server error, the message is shown and logged together with its
                // code, and false is returned.
                override fun onFailure(code: String, msg: String) {
                    showToast(msg)
                    sendLog(
                        LogModel(
                            LogType.REGISTER_FIRST_FAIL.text + "_code=${code}_msg=${msg}",
                            LogType.REGISTER_FIRST_FAIL.text
                        )
                    )
                    it.resume(false)
                }
            })
    }


}
