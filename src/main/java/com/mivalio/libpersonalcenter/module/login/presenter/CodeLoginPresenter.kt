/*
 * Logs a user in, either from the device OAID alone or with a phone number plus SMS code, and
 * requests those SMS codes. Both login paths fetch the OAID inside a lifecycle-scoped coroutine.
 * They then suspend on a private helper that wraps the callback-style request with
 * suspendCoroutine and resumes with true or false. A returned user whose state is 2 counts as
 * failure; any other returned user is stored with UserInfoCache.update before resuming true, so
 * the cache is set before the view hears loginSuccess. The loading indicator is hidden after the
 * result arrives, in both outcomes.
 */
package com.mivalio.libpersonalcenter.module.login.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.contract.CodeLoginContract
import com.mivalio.libpersonalcenter.module.login.model.request.GetVerifySmsCodeRequest
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByPhoneRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

class CodeLoginPresenter : BasePresenter<CodeLoginContract>() {
    /**
     * Device-only login. Only success is reported to the view; on false the user sees just the
     * toast raised inside loginByImei.
     */
    fun loginByPhone() {
        showLoading()
        getLifecycleScope().launch {
            val oaid = DeviceUtils.getOAID()
            val result: Boolean = loginByImei(oaid)

            if (result) {
                mView?.loginSuccess()
            }
            // Runs after the helper resumes, for both true and false, so the indicator covers the
            // whole request.
            hideLoading()
        }
    }

    /**
     * Bridges the callback request to a suspend call. Each callback branch calls resume exactly
     * once, since a second resume on the same continuation throws IllegalStateException and a
     * missing one would leave the launching coroutine suspended.
     */
    private suspend fun loginByImei(oaid: String) = suspendCoroutine<Boolean> {
        LoginByAppStartRequest().apply {
            this.oaid = oaid
        }.coroutineScope(getLifecycleScope()).request(object : HttpManager.ResultCallback<UserInfoModel>() {
            override fun onSuccess(result: UserInfoModel) {
                // state 2 is refused even though the request succeeded: toast, failure log, resume
                // false, and the cache is left untouched.
                if (result.state == 2) {
                    showToast("账号已冻结，请联系客服")
                    sendLog(
                        LogModel(
                            (LogType.REGISTER_FIRST_FAIL.text) + "_msg=账号已冻结",
                            LogType.REGISTER_FIRST_FAIL.text
                        )
                    )
                    it.resume(false)
                } else {
                    // The cache is written before resuming, so the caller's loginSuccess runs with
                    // the new user already stored.
                    UserInfoCache.update(result)
                    sendLog(
                        LogModel(
                            (LogType.REGISTER_FIRST_SUCCESS.text),
                            LogType.REGISTER_FIRST_SUCCESS.text
                        )
                    )

                    it.resume(true)
                }
            }

            override fun onFailure(code: String, msg: String) {
                showToast(msg)
                sendLog(
                    LogModel(
                        (LogType.REGISTER_FIRST_FAIL.text) + "_code=$code" + "_msg=$msg",
                        LogType.REGISTER_FIRST_FAIL.text
                    )
                )
                it.resume(false)
            }
        })
    }


    /**
     * Phone-and-code login; unlike the no-argument overload, a false result also calls loginFail.
     */
    fun loginByPhone(phone: String, code: String) {
        showLoading()
        getLifecycleScope().launch {
            val oaid = DeviceUtils.getOAID()
            val result: Boolean = loginByPhoneRequest(phone, code, oaid)
            if (result) {
                mView?.loginSuccess()
            } else {
                mView?.loginFail()
            }
            hideLoading()
        }
    }

    /**
     * Same suspend bridge and state-2 rule as loginByImei, with phone and code added to the
     * request and to the failure logs.
     */
    private suspend fun loginByPhoneRequest(phone: String, phoneCode: String, oaid: String) = suspendCoroutine<Boolean> {
        LoginByPhoneRequest().apply {
            this.phone = phone
            this.code = phoneCode
            this.oaid = oaid
        }.coroutineScope(getLifecycleScope()).request(object : HttpManager.ResultCallback<UserInfoModel>() {
            override fun onSuccess(result: UserInfoModel) {
                if (result.state == 2) {
                    showToast("账号已冻结，请联系客服")
                    sendLog(
                        LogModel(
                            (LogType.CODE_LOGIN_FAIL.text) + "_msg=账号已冻结",
                            LogType.CODE_LOGIN_FAIL.text, mutableListOf("phone=$phone")
                        )
                    )
                    it.resume(false)
                } else {
                    UserInfoCache.update(result)
                    sendLog(LogModel(LogType.CODE_LOGIN_SUCCESS.text, LogType.CODE_LOGIN_SUCCESS.text))
                    it.resume(true)
                }
            }

            // This failure log carries both phone and phoneCode, while the state-2 branch above
            // logs only phone.
            override fun onFailure(code: String, msg: String) {
                showToast(msg)
                sendLog(
                    LogModel(
                        (LogType.CODE_LOGIN_FAIL.text) + "_code=$code" + "_msg=$msg",
                        LogType.CODE_LOGIN_FAIL.text,
                        mutableListOf("phone=$phone", "phoneCode=$phoneCode")
                    )
                )
                it.resume(false)
            }
        })
    }

    /**
     * Requests an SMS code for login and tells the view true or false. It matches
     * ChangePhonePresenter.getCode except for type 1.
     */
    fun getCode(phone: String) {
        showLoading()

        GetVerifySmsCodeRequest().apply {
            this.phone = phone
            this.type = 1
        }.request(object : HttpManager.ResultCallback<String>() {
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
}
