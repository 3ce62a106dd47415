/*
 * Runs a recharge purchase: the caller stores a PayConfigModel with setPayConfig, then calls order
 * with a result callback. order drops repeated calls and fails at once when no config is set.
 * Otherwise it starts a coroutine on the activity's lifecycle scope that checks the login state,
 * may retry a silent login and may require a phone login. It then hands off to sdkPay, which picks
 * the WeChat-first or Alipay-first flow from payPriority and passes that flow's success flag to
 * the stored callback. The callback is saved in vipCallback before any branch, so every exit
 * either reports a result through vipCallbackInvoke or ends with clearVipCallbackInvoke.
 */
package com.mivalio.libpay.order.util

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpay.order.model.PayConfigModel
import com.mivalio.libpay.third.alipay.AlipayApi
import com.mivalio.libpay.third.wxpay.WeChatPayApi
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity
import com.mivalio.libpersonalcenter.utils.SilenceLoginHelper
import kotlinx.coroutines.launch

class RechargePayHelper(baseActivity: BaseActivity, pagePath: String, logParams: List<String>?) : PayHelper(baseActivity, pagePath, logParams) {
    var payConfigModel: PayConfigModel? = null

    /**
     * Returns this so it can be chained straight into order, as in setPayConfig(config).order {
     * ... }.
     */
    fun setPayConfig(
        payConfigModel: PayConfigModel?
    ): RechargePayHelper {
        this.payConfigModel = payConfigModel
        return this
    }

    fun order(payCallback: (isSuccess: Boolean) -> Unit) {
        if (isFastCall()) {
            return
        }
        // Stamped before the config check, so a call that fails for a missing config still updates
        // lastCallTime.
        lastCallTime = System.currentTimeMillis()
        vipCallback = payCallback
        // Copied into a local val so the coroutine keeps one non-null config even if setPayConfig
        // replaces the field while the flow runs.
        val payConfig = payConfigModel
        if (payConfig == null) {
            vipCallbackInvoke(false)
            return
        }
        baseActivity.lifecycleScope.launch {
            showDialog()
            sendLog(LogModel("开始检测vip", "checkVipStart"))
            // A user who is not logged in is sent to the login page and the flow ends through
            // clearVipCallbackInvoke, not with a false result.
            if (!UserInfoCache.isLogin()) {
                sendLog(LogModel("userid为空跳登录打开登录页", "useridNull"))
                OneKeyLoginActivity.startActivity(
                    baseActivity,
                    CodeLoginActivity.LOGIN_FROM_TYPE_PAY
                )
                clearVipCallbackInvoke()
                return@launch
            }
            // Runs before the needPhoneLogin check, so a successful silent login can let that
            // check pass without opening the login page.
            if (payConfig.orderSilenceLogin) {
                // 开通不是手机号登录，但是有手机 且支持反射，重新走一次静默登录
                if (!UserInfoCache.isPhoneLogin() && DeviceUtils.hasSim() && DeviceUtils.isMobileEnableReflex()) {
                    // 不是手机号登录，重新走一次静默登录
                    val res = SilenceLoginHelper.silenceLogin(baseActivity, ::sendLog)
                    sendLog(LogModel("静默登录" + if (res) "成功" else "失败", "silenceLogin" + if (res) "Success" else "Fail"))
                }
            }
            if (payConfig.needPhoneLogin) {
                if (!UserInfoCache.isPhoneLogin()) {
                    sendLog(LogModel("必须手机号登录打开登录页", "needPhoneLogin"))
                    OneKeyLoginActivity.startActivity(
                        baseActivity,
                        CodeLoginActivity.LOGIN_FROM_TYPE_PAY
                    )
                    clearVipCallbackInvoke()
                    return@launch
                }
            }
            sdkPay(payConfig)
        }
    }

    private fun sdkPay(payConfigModel: PayConfigModel) {
        // A payPriority of 1 starts the WeChat-first flow and 2 starts the Alipay-first flow; both
        // first log whether each app is installed. The msg passed back by either flow is ignored.
        if (payConfigModel.payPriority == 1) {
            sendLog(
                LogModel.create(
                    LogType.PAY_OPEN_PAGE_COMPLETE.text,
                    LogType.PAY_OPEN_PAGE_COMPLETE.text,
                    "SDK",
                    mutableListOf(
                        "安装微信=" + WeChatPayApi.isInstall(baseActivity as Activity),
                        "安装支付宝=" + AlipayApi.isInstall(baseActivity as Activity)
                    )
                )
            )
            showAutoPayTypeOrderWeChatFirst(
                payConfigModel.payProductType,
                payConfigModel.paySdkProductId,
                payConfigModel.paySdkProgrammeCode,
                payConfigModel.paySdkProgrammeType,
            ) { b, msg ->
                vipCallbackInvoke(b)
            }
        } else if (payConfigModel.payPriority == 2) {
            sendLog(
                LogModel.create(
                    LogType.PAY_OPEN_PAGE_COMPLETE.text,
                    LogType.PAY_OPEN_PAGE_COMPLETE.text,
                    "SDK",
                    mutableListOf(
                        "安装微信=" + WeChatPayApi.isInstall(baseActivity as Activity),
                        "安装支付宝=" + AlipayApi.isInstall(baseActivity as Activity)
                    )
                )
            )
            showAutoPayTypeOrderAlipayFirst(
                payConfigModel.payProductType,
                payConfigModel.paySdkProductId,
                payConfigModel.paySdkProgrammeCode,
                payConfigModel.paySdkProgrammeType,
            ) { b, msg ->
                vipCallbackInvoke(b)
            }
        } else {
            // Any other payPriority, such as 0, reports failure without starting a payment.
            vipCallbackInvoke(false)
        }
    }
}
