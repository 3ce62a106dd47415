/*
 * Runs a VIP purchase flow from a PayConfigModel: it checks login, any existing VIP state, an
 * optional silent login and carrier subscription, then opens an H5 page or SDK payment chosen by
 * payPriority. order is the entry point, and setPayConfig must come first, or order reports false
 * at once. Each branch either invokes the stored vipCallback, opens a login or H5 page, or clears
 * the callback after the Alipay sign-contract screen. Results from H5 pages and logins come back
 * through the two EventBus subscribers, which use the same stored callback, so a pay-origin login
 * re-enters order.
 */
package com.mivalio.libpay.order.util

import androidx.lifecycle.lifecycleScope

import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.notNullValue
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.DateUtil
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libcommon.widget.webview.OpenUrlHelper
import com.mivalio.libcommon.widget.webview.appendParams
import com.mivalio.libpay.order.const_.LibPayCache
import com.mivalio.libpay.order.const_.LibPayConst
import com.mivalio.libpay.order.const_.OrderH5PayResultEvent
import com.mivalio.libpay.order.model.PayConfigModel
import com.mivalio.libpay.order.model.request.GetSignStatusAndSigningRequest
import com.mivalio.libpay.order.model.response.GetSignStatusAndSigningResponse
import com.mivalio.libpay.order.util.h5.H5PayActivity
import com.mivalio.libpay.order.util.wo.LianTongOrderHelper
import com.mivalio.libpay.third.alipay.AlipayApi
import com.mivalio.libpay.third.wxpay.WeChatPayApi
import com.mivalio.libpersonalcenter.constant.LibPCConst
import com.mivalio.libpersonalcenter.constant.LoginEvent
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity
import com.mivalio.libpersonalcenter.module.userinfo.task.GetUserVipStateTask
import com.mivalio.libpersonalcenter.utils.SilenceLoginHelper

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class OrderVipPayHelper(baseActivity: BaseActivity, pagePath: String, logParams: MutableList<String>?): PayHelper(baseActivity,pagePath,logParams) {
    /**订单配置信息*/
    var payConfigModel:PayConfigModel? = null
    /**联通订阅*/
    var woOrderHelper:LianTongOrderHelper? = null
    /**
     * Returns this so the call can be chained before order.
     */
    fun setPayConfig(payConfigModel:PayConfigModel?) = apply { this.payConfigModel = payConfigModel }
    fun order(vipCallback: (Boolean)->Unit) {
        // A call rejected by isFastCall returns before the callback or the timestamp is replaced,
        // so an earlier pending callback stays in place.
        if (isFastCall()) return
        lastCallTime = System.currentTimeMillis()
        // The callback is stored before any check, so even a missing config reports through it,
        // and the LoginEvent handler can re-run order with it.
        this.vipCallback = vipCallback
        // The local copy lets the compiler smart-cast to non-null inside the coroutine, even if
        // the property is later reassigned.
        val payConfigModel = payConfigModel
        if (payConfigModel == null) {
            vipCallbackInvoke(false)
            return
        }
        baseActivity.lifecycleScope.launch {
            showDialog()
            sendLog(LogModel("开始检测vip","checkVipStart"))
            if (!UserInfoCache.isLogin()) {
                sendLog(LogModel("userid为空跳登录打开登录页", "useridNull"))
                dismissDialog()
                //跳转登录页
                OneKeyLoginActivity.startActivity(baseActivity,CodeLoginActivity.LOGIN_FROM_TYPE_PAY)
                return@launch
            }
            if (GetUserVipStateTask.isVip()) {
                //已是会员，检测是否需要展示自动续费签约
                checkSignContract(payConfigModel)
                return@launch
            }
            // Silent login is tried only when the config allows it, the user is not
            // phone-logged-in, a SIM is present and mobile data is enabled; a failure falls
            // through to the checks below.
            if (payConfigModel.orderSilenceLogin && !UserInfoCache.isPhoneLogin() && DeviceUtils.hasSim() && DeviceUtils.isMobileEnableReflex()) {
                val silenceLoginSuccess = SilenceLoginHelper.silenceLogin(baseActivity) { sendLog(it) }
                sendLog(LogModel("静默登录${if(silenceLoginSuccess)"成功" else "失败"}","silenceLogin${if(silenceLoginSuccess)"Success" else "Fail"}"))
                if (silenceLoginSuccess && GetUserVipStateTask.isVip()) {
                    //已是会员，检测是否需要展示自动续费签约
                    checkSignContract(payConfigModel)
                    return@launch
                }
            }

            if (payConfigModel.needPhoneLogin && !UserInfoCache.isPhoneLogin()) {
                sendLog(LogModel("必须手机号登录打开登录页", "needPhoneLogin"))
                dismissDialog()
                //跳转登录页【展示一键登录页面】
                OneKeyLoginActivity.startActivity(baseActivity,CodeLoginActivity.LOGIN_FROM_TYPE_PAY)
                return@launch
            }
            // With the carrier route disabled, the phone check is skipped and SDK payment opens
            // directly.
            if (!payConfigModel.payPhoneOpenVipEnable) {
                sdkPay(payConfigModel)
                return@launch
            }
            val phone = UserInfoCache.getPhone()
            // True means a carrier order page was opened and the dialog dismissed; an empty phone,
            // a non-carrier number or a blacklisted one returns false and falls back to SDK
            // payment.
            if (judgePhoneCanOpenVip(phone)) {
                return@launch
            }
            //跳转支付页
            sdkPay(payConfigModel)
        }
    }

    /**
     * Picks a route by payPriority: 3 opens the H5 page, 1 is WeChat first, 2 with a monthly-sign
     * programme type goes to showOrderSignContract, any other 2 is Alipay first, and every other
     * value reports false. The monthly-sign branch must stay above the plain 2 branch, or it would
     * never be reached.
     */
    private fun sdkPay(payConfigModel:PayConfigModel) {
        when {
            payConfigModel.payPriority == 3 -> {
                dismissDialog()
                // 跳转H5支付页
                val url = OpenUrlHelper.appendParams(payConfigModel.payH5Url,"paySdkProgrammeCode" to payConfigModel.paySdkProgrammeCode)
                // This page's outcome returns as an OrderH5PayResultEvent, handled by onEventBus
                // below.
                H5PayActivity.startActivity(baseActivity,url,"会员订购",H5PayActivity.PAGE_TYPE_H5,pagePath,logParams)
            }
            payConfigModel.payPriority == 1 -> {
                sendLog(LogModel.create(LogType.PAY_OPEN_PAGE_COMPLETE.text,LogType.PAY_OPEN_PAGE_COMPLETE.text,"SDK",mutableListOf(
                    "安装微信=${WeChatPayApi.isInstall(baseActivity)}",
                    "安装支付宝=${AlipayApi.isInstall(baseActivity)}"
                )))
                showAutoPayTypeOrderWeChatFirst(payConfigModel.payProductType, null, payConfigModel.paySdkProgrammeCode, payConfigModel.paySdkProgrammeType
                ){ isSuccess, _ -> vipCallbackInvoke(isSuccess) }
            }
            payConfigModel.payPriority == 2 && (payConfigModel.paySdkProgrammeType == PayProgrammeType.MONTH_SIGN_FIRST.value || payConfigModel.paySdkProgrammeType == PayProgrammeType.MONTH_SIGN.value) -> {
                showOrderSignContract(payConfigModel.payProductType, payConfigModel.paySdkProgrammeCode,payConfigModel.paySdkProgrammeType)
            }
            payConfigModel.payPriority == 2 -> {
                sendLog(LogModel.create(LogType.PAY_OPEN_PAGE_COMPLETE.text,LogType.PAY_OPEN_PAGE_COMPLETE.text,"SDK",mutableListOf(
                    "安装微信=${WeChatPayApi.isInstall(baseActivity)}",
                    "安装支付宝=${AlipayApi.isInstall(baseActivity)}"
                )))
                showAutoPayTypeOrderAlipayFirst(payConfigModel.payProductType, null, payConfigModel.paySdkProgrammeCode, payConfigModel.paySdkProgrammeType
                ){ isSuccess, _ -> vipCallbackInvoke(isSuccess) }
            }
            else -> {
                vipCallbackInvoke(false)
            }
        }
    }

    /**
     * 检测是否需要展示自动续费签约(需检测签约且已安装支付宝)
     * @param payConfigModel 订单配置信息
     * */
    private suspend fun checkSignContract(payConfigModel:PayConfigModel) {
        // 需要检测签约 && 已安装支付宝
        val signContractStr = if (needCheckVipContract() && AlipayApi.isInstall(baseActivity)) getSignContractStr(payConfigModel.paySdkProgrammeCode) else null
        // A null or empty sign string (no check due, Alipay not installed, state not "1", or
        // request failure) means the user is simply reported as VIP.
        if (signContractStr.isNullOrEmpty()) {
            vipCallbackInvoke(true)
        } else {
            vipSignContract(signContractStr)
        }
    }

    /**
     * 按已安装的支付方式与方案类型创建订单并支付
     * @param programmeType 连续包月类型
     */
    open fun showOrderSignContract(productType:Int,programmeCode:String,programmeType:Int?) {
        sendLog(LogModel.create(LogType.PAY_OPEN_PAGE_COMPLETE.text,LogType.PAY_OPEN_PAGE_COMPLETE.text,"SDK",mutableListOf(
            "安装微信=${WeChatPayApi.isInstall(baseActivity)}",
            "安装支付宝=${AlipayApi.isInstall(baseActivity)}"
        )))
        if (!AlipayApi.isInstall(baseActivity) && WeChatPayApi.isInstall(baseActivity)) {
            // 微信用户进入折扣价
            sendLog(LogModel("微信折扣价","weChatDiscount"))
            createOrderAndPay(productType,null, programmeCode,PayProgrammeType.LIFELONG.value,1,1){ isSuccess, _ -> vipCallbackInvoke(isSuccess) }
        }
        else if (programmeType != null && programmeType == PayProgrammeType.MONTH_SIGN.value || !LibPCConst.isPrefer) {
            val msg = if (programmeType != null && programmeType == PayProgrammeType.MONTH_SIGN.value) "连续包月首次不优惠" else "非首次签约"
            sendLog(LogModel("$msg"+"支付宝折扣价","alpaySignDiscount"))
            createOrderAndPay(productType,null, programmeCode,PayProgrammeType.MONTH_SIGN.value,2,1){ isSuccess, _ -> vipCallbackInvoke(isSuccess) }
        }
        else if (isTodayFirstShowOrder()) {
            // 当天的第一次展示
            sendLog(LogModel("当天第一次展示_支付宝折扣价","alpaySignDiscount"))
            // On failure the callback is not invoked here; the default
            // openOrderNewUserExclusiveActivity reports false, and a subclass override may do
            // otherwise.
            createOrderAndPay(productType,null,programmeCode,PayProgrammeType.MONTH_SIGN.value,2,1){ isSuccess, _ ->
                if (isSuccess) {
                    vipCallbackInvoke(true)
                    return@createOrderAndPay
                }
                openOrderNewUserExclusiveActivity()
                //支付失败，关闭弹窗
                dismissDialog()
            }
        } else {
            // 当天非第一次展示 使用签约首次优惠价
            sendLog(LogModel("当天非第一次展示_支付宝签约首次优惠价","alpaySignFirstDiscount"))
            createOrderAndPay(productType,null, programmeCode,PayProgrammeType.MONTH_SIGN_FIRST.value,2,1){ isSuccess, _ -> vipCallbackInvoke(isSuccess) }
        }
    }

    /**
     * 新用户专属订购，默认直接回调未开通会员
     */
    open fun openOrderNewUserExclusiveActivity() {
        vipCallbackInvoke(false)
    }

    /**是否今日第一次打开签约弹窗 没有打开过 返回true*/
    private fun isTodayFirstShowOrder():Boolean {
        val mmkv = LibPayCache.mmkv
        val orderPayDateKey = "ORDER_SHOW_DATE_%s".format(UserInfoCache.getUid())
        var isFirstPay = false
        if (mmkv.decodeString(orderPayDateKey) != DateUtil.getCurrentStringTime("yyyyMMdd")) {
            isFirstPay = true
            mmkv.encode(orderPayDateKey,DateUtil.getCurrentStringTime("yyyyMMdd"))
        }
        return isFirstPay
    }

    /**
     * Example: with checkVipSignContractTimes 3 and 3 screens already counted, 3 > 3 is false and
     * no check runs. A null config gives 0, which is never greater than a non-negative count.
     */
    open fun needCheckVipContract():Boolean {
        val payConfigModel = payConfigModel
        val checkSignContractTimes = payConfigModel?.checkVipSignContractTimes ?: 0
        return checkSignContractTimes > getShowSignContractTimes()
    }

    /**
     * Turns the callback-based request into a suspend call. Each callback path resumes exactly
     * once: state "1" yields signParams, and any other state or a failure yields null.
     */
    private suspend fun getSignContractStr(programmeCode:String) = suspendCoroutine<String?> {
        GetSignStatusAndSigningRequest().apply {
            this.programmeCode = programmeCode
        }.request(baseActivity.lifecycleScope, object : HttpManager.ResultCallback<GetSignStatusAndSigningResponse>() {
            override fun onSuccess(result: GetSignStatusAndSigningResponse) {
                sendLog(LogModel("检测续费签约状态","getSignStatusAndSigning", mutableListOf("state=${result.state}")))
                if (result.state == "1") {
                    it.resume(result.signParams)
                } else {
                    it.resume(null)
                }
            }
            override fun onFailure(code: String, msg: String) {
                it.resume(null)
            }
        })
    }

    /**展示支付宝自动续费签约*/
    private fun vipSignContract(signStr:String) {
        // The counter is raised before the sign screen opens, so needCheckVipContract stops the
        // checks once the configured limit is reached.
        increaseShowSignContractTimes()
        AlipayApi.openSignContract(baseActivity, signStr)
        // This path ends without a result, and clearing the callback makes the subscribers ignore
        // later events for this order.
        clearVipCallbackInvoke()
        sendLog(LogModel("展示自动续费签约","showVipContract"))
    }

    /**
     * 是否是运营商用户，是则直接打开運營商購買頁面
     * @param phone 当前登录手机号
     * @return 1.手机号为空或非运营商直接返回false 2.是运营商并且是黑名单直接返回false；3.是运营商并且非黑名单跳转订购页面并返回true
     */
    suspend fun judgePhoneCanOpenVip(phone:String):Boolean {
        if (phone.isEmpty()) {
            return false
        }
        // Both phone checks run in the caller's coroutine; blacklisted carrier numbers are sent
        // back to SDK payment.
        if (!phoneCanVipHelper.judgePhoneCanOpenVip(phone)) {
            return false
        }
        if (!phoneCanVipHelper.phoneInBlackList(phone)) {
            sendLog(LogModel("运营商订购","openPhoneVip"))
            // Only this one carrier name uses LianTongOrderHelper; every other ISP opens the
            // generic ISP H5 page with an empty URL.
            if (LibPayConst.ispName == "中国联通") {
                woOrder()
            } else {
                // 其他运营商跳转H5支付页
                H5PayActivity.startActivityFromIsp(baseActivity, "", LibPayConst.ispName.notNullValue("运营商支付"), pagePath, logParams)
            }
            dismissDialog()
            return true
        }
        return false
    }

    private fun woOrder() {
        // A new helper replaces any earlier one on each call; its fail callback falls back to SDK
        // payment using the current payConfigModel.
        woOrderHelper = LianTongOrderHelper(baseActivity,pagePath,logParams)
        woOrderHelper?.woOrderStart(object : LianTongOrderHelper.Callback {
            override fun fail() {
                sdkPay(payConfigModel!!)
            }
            override fun alreadyVip() {
                vipCallbackInvoke(true)
            }
            override fun openOrderPage(url: String) {
                H5PayActivity.startActivityFromIsp(baseActivity,url,LibPayConst.ispName.notNullValue("运营商支付"),pagePath,logParams)
            }
        })
    }

    override fun eventBusEnable() = true
    /*****************************************************订单支付eventbus**************************************************************/

    /**订单支付回调*/
    @Subscribe(threadMode= ThreadMode.MAIN)
    fun onEventBus(event: OrderH5PayResultEvent) {
        // Events that arrive while no callback is pending (never set, or cleared after the sign
        // screen) are ignored.
        if (vipCallback != null) {
            sendLog(LogModel("H5页面支付结果","orderH5PayResultEvent", mutableListOf("isSuccess=${event.isSuccess}","pageType=${event.pageType}")))
            if (event.isSuccess) {
                vipCallbackInvoke(true)
            } else if(event.pageType == H5PayActivity.PAGE_TYPE_ISP) {
                if (LibPayConst.ispName == "中国联通") {
                    woOrderHelper?.queryLianTongState(true)
                } else {
                    baseActivity.lifecycleScope.launch {
                        val vip = GetUserVipStateTask.isVip()
                        vipCallbackInvoke(vip)
                    }
                }
            } else {
                vipCallbackInvoke(false)
            }
        }
    }

    /**登录回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: LoginEvent) {
        if (vipCallback != null) {
            // Only logins started from the pay flow re-run order, with the same stored callback,
            // so the purchase continues where it stopped for login.
            if (event.loginType == CodeLoginActivity.LOGIN_FROM_TYPE_PAY) {
                sendLog(LogModel("登录成功再次调用支付","loginSuccessOrderRetry", logParams))
                order(vipCallback!!)
            }
        }
    }
    /*****************************************************订单支付eventbus**************************************************************/
}
