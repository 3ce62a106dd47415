/*
 * Performs a silent login at app start: it gets a third-party token through a chain of ShanYanUtil
 * calls, sends it with the device OAID in a LoginByCardNumberRequest, and returns the outcome as a
 * Boolean. Each callback-based step is wrapped in suspendCoroutine, so silenceLogin can await the
 * steps in order inside the activity's lifecycleScope. On success the user info is written to
 * UserInfoCache and a SilenceLoginEvent is posted on EventBus. Failures are reported through the
 * caller's logFun.
 */
package com.mivalio.libpersonalcenter.utils

import androidx.lifecycle.lifecycleScope
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByCardNumberRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.mivalio.libpersonalcenter.module.userinfo.task.GetUserVipStateTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 静默登录帮助类
 */
object SilenceLoginHelper {
    /**
     * App 入口静默登录
     * @param activity（仅仅用于请求以便开启协程）
     * @param logFun 记录日志回调
     */
    suspend fun silenceLogin(activity: BaseActivity,logFun: (LogModel) -> Unit) = suspendCoroutine<Boolean> {
        // The outer suspension ends only when this launched block resumes it, so every exit path
        // below must call resume.
        activity.lifecycleScope.launch {

            val token = getToken(logFun)
            val oaid = DeviceUtils.getOAID()
            // A null or empty token ends the flow with false, and neither the login request nor
            // the VIP state request is made.
            if (token == null || token.isEmpty() ) {
                it.resume(false)
                return@launch
            }

            // Operator and operator token are passed as empty strings, so only the token and OAID
            // carry data.
            val loginSuccess = login(
                activity,
                token,
                "",
                "",
                oaid,
                logFun)
            //请求VIP状态
            GetUserVipStateTask.vipState()

            // The VIP state request above runs whether or not login succeeded, but only the login
            // result is returned to the caller.
            it.resume(loginSuccess)
        }
    }

    /**
     * 第三方 token
     * @param logFun 日志记录回调
     * @return String 获取失败时返回 null
     */
    private suspend fun getToken(logFun: (LogModel) -> Unit): String? = suspendCoroutine {
        // The steps are nested: phone info is fetched only after init succeeds, and authorisation
        // only after phone info succeeds. A failure at any step resumes with null.
        ShanYanUtil.initSdk(logFun, object : OneKeyListener {
            override fun success(code: Int, msg: String) {
                ShanYanUtil.getPhoneInfo(logFun, object : OneKeyListener {
                    override fun success(code: Int, msg: String) {
                        ShanYanUtil.loginAuth(logFun, object : OneKeyListener {
                            // In this step the second callback argument is the token itself, not a
                            // message.
                            override fun success(code: Int, token: String) {
                                it.resume(token)
                            }

                            override fun failed(code: Int, msg: String) {
                                it.resume(null)
                                tokenErrorLog(code, msg)
                            }

                        })
                    }

                    override fun failed(code: Int, msg: String) {
                        it.resume(null)
                        tokenErrorLog(code, msg)

                    }

                })
            }

            override fun failed(code: Int, msg: String) {
                it.resume(null)
                tokenErrorLog(code, msg)
            }

            // This helper is declared on the init listener object, and the nested listeners inside
            // it can also call it. Each log records the failing step's code and message and
            // whether mobile data is enabled.
            fun tokenErrorLog(code: Int, msg: String) {
                logFun(
                    LogModel(
                        "${LogType.SILENCE_LOGIN_FAIL.text}_获取token失败_code=${code}_msg=${msg}",
                        LogType.SILENCE_LOGIN_FAIL.text,
                        mutableListOf("移动网络=${DeviceUtils.isMobileEnableReflex()}")
                    )
                )
            }

        })
    }

    /**
     * 登录
     * @param activity（仅仅用于请求以便开启协程）
     * @param token ;必须传
     * @param operator //运营商标志;可传空
     * @param optToken //运营商平台token;可传空
     * @param logFun 记录日志回调
     * @return 登录状态；
     */
    private suspend fun login(
        activity: BaseActivity,
        token: String?,
        operator: String?,
        optToken: String?,
        oaid: String?,
        logFun: (LogModel) -> Unit
    ) = suspendCoroutine<Boolean> {
        LoginByCardNumberRequest().apply {
            this.oaid = oaid
            this.token = token
            this.opToken = optToken
            this.operator = operator
        }
            .coroutineScope(activity.lifecycleScope)
            .request(object : HttpManager.ResultCallback<UserInfoModel>() {

                override fun onSuccess(result: UserInfoModel) {
                    // State 2 is handled as a frozen account: a toast is shown, the failure is
                    // logged, and false is returned without updating the cache.
                    if(result.state == 2) {
                        Common.showToast("账号已冻结，请联系客服")
                        logFun(
                            LogModel(
                                "${LogType.SILENCE_LOGIN_FAIL.text}_msg=账号已冻结",
                                LogType.SILENCE_LOGIN_FAIL.text
                            )
                        )
                        it.resume(false)
                    } else {
                        logFun(
                            LogModel(
                                LogType.SILENCE_LOGIN_SUCCESS.text,
                                LogType.SILENCE_LOGIN_SUCCESS.text
                            )
                        )
                        // The cache is updated before resuming with true, so code that runs after
                        // silenceLogin sees the new user info.
                        UserInfoCache.update(result)
                        it.resume(true)
                        // Only this success path posts a SilenceLoginEvent, and it always carries
                        // true; failure paths post nothing.
                        EventBus.getDefault().post(SilenceLoginEvent(true))
                    }

                }

                override fun onFailure(code: String, msg: String) {
                    // The server's failure message is shown to the user as a toast before it is
                    // logged.
                    Common.showToast(msg)
                    logFun(
                        LogModel(
                            "${LogType.SILENCE_LOGIN_FAIL.text}_code=${code}_msg=${msg}",
                            LogType.SILENCE_LOGIN_FAIL.text
                        )
                    )

                    it.resume(false)
                }
            })

    }

    /**
     * 静默登录状态的-事件
     * @property success Boolean 静默登录状态
     */
    data class SilenceLoginEvent(val success: Boolean)

}
