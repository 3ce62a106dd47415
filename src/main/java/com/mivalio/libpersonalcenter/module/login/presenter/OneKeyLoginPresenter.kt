/*
 * Logs a user in through two server requests, one sending only the device OAID and one also
 * sending a token, and reports the result to the attached view. Each public entry point launches a
 * coroutine in the lifecycle scope, reads the OAID, and then suspends on a helper. The helper
 * turns the HTTP callback into a Boolean. That Boolean picks loginSuccess or loginFail on the
 * view. A returned user with state 2 counts as a failure and is not cached, while any other state
 * is stored in UserInfoCache. Every outcome also sends a log entry.
 */
package com.mivalio.libpersonalcenter.module.login.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.contract.OneKeyLoginContract
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByCardNumberRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OneKeyLoginPresenter : BasePresenter<OneKeyLoginContract>() {

    /**
     * 登录
     * @param showLoading Boolean 是否显示加载中
     */
    fun register(showLoading: Boolean = true) {
        // The same flag guards hideLoading at the end, so loading is hidden only when it was shown
        // here.
        if (showLoading) showLoading()
        getLifecycleScope().launch {
            val oaid = DeviceUtils.getOAID()
            val loginSuccess = loginByAppStart(oaid)
            if (loginSuccess) {
                // mView may be null when no view is attached, and then the result is dropped while
                // loading is still hidden.
                mView?.loginSuccess()
            } else {
                mView?.loginFail()
            }
            if (showLoading) hideLoading()
        }
    }

    /**
     * 服务端登录
     * @param oaid String
     * @return Boolean
     */
    private suspend fun loginByAppStart(oaid: String) = suspendCoroutine {
        LoginByAppStartRequest().apply {
            this.oaid = oaid
        }.coroutineScope(getLifecycleScope()).request(object : HttpManager.ResultCallback<UserInfoModel>() {
            override fun onSuccess(result: UserInfoModel) {
                // State 2 shows the frozen-account toast, logs a failure and returns false without
                // touching the cache.
                if (result.state == 2) {
                    showToast("账号已冻结，请联系客服")
                    sendLog(LogModel(LogType.REGISTER_FIRST_FAIL.text + "_msg=账号已冻结", LogType.REGISTER_FIRST_FAIL.text))
                    it.resume(false)
                } else {
                    // The cache update runs before the success log and the resume, so the view
                    // sees the stored user when loginSuccess fires.
                    UserInfoCache.update(result, true)
                    sendLog(LogModel(LogType.REGISTER_FIRST_SUCCESS.text, LogType.REGISTER_FIRST_SUCCESS.text))
                    it.resume(true)
                }
            }

            override fun onFailure(code: String, msg: String) {
                showToast(msg)
                // For example, code "500" and msg "timeout" produce the fail text followed by
                // "_code=500_msg=timeout".
                sendLog(LogModel(LogType.REGISTER_FIRST_FAIL.text + "_code=$code" + "_msg=$msg", LogType.REGISTER_FIRST_FAIL.text))
                it.resume(false)
            }
        })
    }

    /**
     * 一键登录
     * @param token String
     */
    fun loginByCardNumber(token: String) {
        // Unlike register, this path always shows and then hides loading.
        showLoading()
        getLifecycleScope().launch {
            val oaid = DeviceUtils.getOAID()
            val loginSuccess = loginByCardNumberRequest(oaid, token)
            if (loginSuccess) {
                mView?.loginSuccess()
            } else {
                mView?.loginFail()
            }
            hideLoading()
        }
    }

    /**
     * 一键登录请求
     * @return Boolean 是否登录成功
     */
    suspend fun loginByCardNumberRequest(oaid: String, token: String?) = suspendCoroutine {
        LoginByCardNumberRequest().apply {
            this.oaid = oaid
            this.token = token
            this.opToken = ""
            this.operator = ""
        }.coroutineScope(getLifecycleScope()).request(object : HttpManager.ResultCallback<UserInfoModel>() {
            override fun onSuccess(result: UserInfoModel) {
                if (result.state == 2) {
                    Common.showToast("账号已冻结，请联系客服")
                    sendLog(LogModel(LogType.ONE_KEY_LOGIN_FAIL.text + "_msg=账号已冻结", LogType.ONE_KEY_LOGIN_FAIL.text))
                    it.resume(false)
                } else {
                    sendLog(LogModel(LogType.ONE_KEY_LOGIN_SUCCESS.text, LogType.ONE_KEY_LOGIN_SUCCESS.text))
                    // This call passes only the result, while the OAID path also passes true.
                    UserInfoCache.update(result)
                    it.resume(true)
                }
            }

            override fun onFailure(code: String, msg: String) {
                showToast(msg)
                sendLog(LogModel(LogType.ONE_KEY_LOGIN_FAIL.text + "_code=$code" + "_msg=$msg", LogType.ONE_KEY_LOGIN_FAIL.text))
                it.resume(false)
            }
        })
    }
}
