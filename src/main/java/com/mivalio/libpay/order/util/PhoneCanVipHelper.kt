/*
 * Asks the pay server whether a phone number may open a VIP subscription, then writes the verdict
 * and the returned channel details into the shared fields of LibPayConst. Public suspend functions
 * wrap callback-style requests with suspendCoroutine, and each request runs in the activity's
 * lifecycleScope. judgePhoneCanOpenVip rejects an empty phone or a missing app key locally before
 * delegating to the private request method, so callers can read LibPayConst once it resumes.
 * phoneInBlackList sends a separate request and maps its string reply to a Boolean.
 */
package com.mivalio.libpay.order.util

import androidx.lifecycle.lifecycleScope
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpay.order.const_.LibPayConst
import com.mivalio.libpay.order.model.request.payserver.GetPhoneOpenVipInfoRequest
import com.mivalio.libpay.order.model.request.payserver.PhoneInBlackListRequest
import com.mivalio.libpay.order.model.response.GetPhoneOpenVipInfoResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 判断手机号能否开通VIP
 */
class PhoneCanVipHelper(
    var baseActivity: BaseActivity,
    var logFun: (LogModel) -> Unit
) {

    /**
     * 判断手机号是否可以订购
     */
    suspend fun judgePhoneCanOpenVip(
        phone: String?,
        onlyJudgePhone: Boolean = false
    ) = suspendCoroutine<Boolean> { ct ->
        if (phone.isNullOrEmpty()) {
            // A null or empty phone returns false without any request and leaves LibPayConst
            // untouched.
            logFun.invoke(LogModel("手机号为空", "phoneNull"))
            ct.resume(false)
            return@suspendCoroutine
        }
        // This check also keeps the non-null assertion on ispAppKey in the request method from
        // failing on this path.
        if (LibPayConst.ispAppKey.isNullOrEmpty()) {
            logFun.invoke(LogModel("AppKey为空", "appkey"))
            ct.resume(false)
            return@suspendCoroutine
        }
        // The request callback resumes the caller with the final canOpenVip value.
        _judgePhoneCanOpenVip(phone, onlyJudgePhone) { ct.resume(it) }
    }

    /**
     * Relies on ispAppKey being non-null, which judgePhoneCanOpenVip checks first.
     */
    private fun _judgePhoneCanOpenVip(phone: String?, onlyJudgePhone: Boolean = false, onFinish: (Boolean) -> Unit) {
        logFun.invoke(
            LogModel(
                "手机号是否支持开通会员", "IspOrderSwitchOn_Support",
                mutableListOf("appkey=${LibPayConst.ispAppKey}", "phone=$phone")
            )
        )
        val request = GetPhoneOpenVipInfoRequest()
        request.generateSign()
        request.appKey = LibPayConst.ispAppKey!!
        request.phone = phone ?: ""
        request.switch = "false"

        request.request(
            baseActivity.lifecycleScope,
            object : HttpManager.ResultCallback<MutableList<GetPhoneOpenVipInfoResponse>>() {
                override fun onSuccess(list: MutableList<GetPhoneOpenVipInfoResponse>) {
                    // Any non-empty list counts as eligible, and its entries decide which URLs and
                    // operator data are stored.
                    if (list.isNotEmpty()) {
                        logFun.invoke(
                            LogModel(
                                "手机号是否支持开通会员_True", "IspOrderSwitchOn_Support_True",
                                mutableListOf("appkey=${LibPayConst.ispAppKey}", "phone=$phone")
                            )
                        )
                        LibPayConst.canOpenVip = true
                        // Every outcome, including failure, sets canOpenVipIsRemoteConfig, marking
                        // canOpenVip as decided by the server.
                        LibPayConst.canOpenVipIsRemoteConfig = true
                        // A single entry fills both h5Url and h5Url_zl with the same link.
                        if (list.size == 1) {
                            LibPayConst.h5Url = list[0].methodImpl
                            LibPayConst.h5Url_zl = list[0].methodImpl
                            LibPayConst.ispName = list[0].operatorInfo?.ispName
                            LibPayConst.province = list[0].operatorInfo?.province
                            LibPayConst.serviceId = list[0].serviceId
                            LibPayConst.channelKey = list[0].channelKey
                            LibPayConst.channelSafKey = list[0].channelSafKey
                            LibPayConst.strategyCode = list[0].strategyCode
                        } else {
                            // 含 userType=Video 的链接存入 h5Url，其余的存入 h5Url_zl 及其运营商信息
                            for (it in list) {
                                // With three entries where only the second has userType=Video,
                                // h5Url takes that link while the first and third each overwrite
                                // h5Url_zl and the operator fields, so the third wins. With no
                                // Video entry, h5Url keeps its earlier value.
                                if (it.methodImpl?.contains("userType=Video") == true) {
                                    LibPayConst.h5Url = it.methodImpl
                                } else {
                                    LibPayConst.h5Url_zl = it.methodImpl
                                    LibPayConst.ispName = it.operatorInfo?.ispName
                                    LibPayConst.province = it.operatorInfo?.province
                                    LibPayConst.serviceId = it.serviceId
                                    LibPayConst.channelKey = it.channelKey
                                    LibPayConst.channelSafKey = it.channelSafKey
                                    LibPayConst.strategyCode = it.strategyCode
                                }
                            }
                        }
                    } else {
                        logFun.invoke(
                            LogModel(
                                "手机号是否支持开通会员_False", "IspOrderSwitchOn_Support_False",
                                mutableListOf("appkey=${LibPayConst.ispAppKey}", "phone=$phone")
                            )
                        )
                        // Only the flag is cleared here, so URLs and operator fields from an
                        // earlier success stay as they were.
                        LibPayConst.canOpenVip = false
                        LibPayConst.canOpenVipIsRemoteConfig = true
                    }
                    onFinish.invoke(LibPayConst.canOpenVip)
                }

                override fun onFailure(code: String, msg: String) {
                    // A failed request is treated like an empty list.
                    LibPayConst.canOpenVip = false
                    LibPayConst.canOpenVipIsRemoteConfig = true
                    onFinish.invoke(LibPayConst.canOpenVip)
                }
            })
    }

    suspend fun phoneInBlackList(phone: String?) = suspendCoroutine<Boolean> { ct ->
        val request = PhoneInBlackListRequest()
        request.generateSign()
        request.phone = phone ?: ""
        request.request(
            baseActivity.lifecycleScope,
            object : HttpManager.ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    // Only the exact string "0" gives true, and any other reply or a failure gives
                    // false.
                    ct.resume(result == "0")
                }

                override fun onFailure(code: String, msg: String) {
                    ct.resume(false)
                }
            })
    }
}
