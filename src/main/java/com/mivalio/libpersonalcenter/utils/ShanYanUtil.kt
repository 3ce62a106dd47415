/*
 * Wraps the one-key-login SDK in three callback steps: init, phone-info prefetch and token fetch.
 * Each step logs through logFun and reports to a OneKeyListener. init also stores its outcome in
 * initSuccess, which isInitSuccess returns.
 */
package com.mivalio.libpersonalcenter.utils

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.mivalio.libcommon.extkt.appContext
import com.mivalio.libcommon.log.LogModel
import org.json.JSONObject

/**
 * 闪验一键登录：初始化 -> 预取号 -> 取 token
 */
object ShanYanUtil {

    /**
     * 闪验 appId，由 LibPCApi.setShanyanSecret 设置
     */
    var SHANYAN_SECRET = ""

    private const val CODE_INIT_SUCCESS = 1022
    private const val CODE_PHONE_INFO_SUCCESS = 1022
    private const val CODE_AUTH_SUCCESS = 1000

    private var initSuccess = false

    fun isInitSuccess() = initSuccess

    fun initSdk(logFun: (LogModel) -> Unit, listener: OneKeyListener) {
        OneKeyLoginManager.getInstance().init(appContext(), SHANYAN_SECRET) { code, result ->
            initSuccess = code == CODE_INIT_SUCCESS
            logFun(LogModel("闪验初始化_code=$code", "shanYanInit", result ?: ""))
            if (initSuccess) listener.success(code, result ?: "") else listener.failed(code, result ?: "")
        }
    }

    /**
     * 预取号，成功时 msg 为 JSON（number、protocolName、protocolUrl）
     */
    fun getPhoneInfo(logFun: (LogModel) -> Unit, listener: OneKeyListener) {
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            logFun(LogModel("闪验预取号_code=$code", "shanYanPhoneInfo", result ?: ""))
            // A null result on success becomes "{}", so the listener still gets a JSON object.
            if (code == CODE_PHONE_INFO_SUCCESS) listener.success(code, result ?: "{}") else listener.failed(code, result ?: "")
        }
    }

    /**
     * 取运营商 token，成功时 msg 为 token
     */
    fun loginAuth(logFun: (LogModel) -> Unit, listener: OneKeyListener) {
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            logFun(LogModel("闪验取token_code=$code", "shanYanLoginAuth"))
            val token = if (code == CODE_AUTH_SUCCESS) {
                try {
                    JSONObject(result ?: "").optString("token")
                } catch (e: Exception) {
                    ""
                }
            } else ""
            // Success needs both the success code and a non-empty token field. Malformed JSON or a
            // missing token reports failed with the same code and the raw result.
            if (token.isNotEmpty()) listener.success(code, token) else listener.failed(code, result ?: "")
        }
    }
}
