/*
 * Turns a payment request from an H5 page into a native order-and-pay call by picking the channel
 * code and programme type passed to the inherited createOrderAndPay. The choice depends on the H5
 * pay type, the programme type, which payment apps are installed and, for sign-first display, a
 * preference flag. A loading dialog is shown when the work starts. On every branch, including bad
 * input, the caller's callback gets the outcome before that dialog is dismissed.
 */
package com.mivalio.libpay.order.util.h5

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.utils.Common
import com.mivalio.libpay.order.const_.LibPayConst
import com.mivalio.libpay.order.util.PayHelper
import com.mivalio.libpay.order.util.PayProgrammeType
import com.mivalio.libpay.third.alipay.AlipayApi
import com.mivalio.libpay.third.wxpay.WeChatPayApi
import com.mivalio.libpersonalcenter.constant.LibPCConst
import com.mivalio.libpersonalcenter.module.userinfo.task.GetUserVipStateTask
import kotlinx.coroutines.launch

/**
 * Adds no state of its own; the activity, page path and log parameters go straight to PayHelper,
 * which supplies showDialog, sendLog and createOrderAndPay.
 */
class H5PayHelper(
    baseActivity: BaseActivity,
    pagePath: String,
    logParams: List<String>?
) : PayHelper(baseActivity, pagePath, logParams) {

    /**
     * Returns at once; the result arrives later through payCallback as a success flag and an order
     * number, which is an empty string when the pay type is unrecognised.
     */
    fun payFromH5(
        paramsBean: PayH5ParamsBean,
        h5ShowAlipaySignType: Int,
        payCallback: (Boolean, String) -> Unit
    ) {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity
        // is destroyed.
        baseActivity.lifecycleScope.launch {
            showDialog()
            sendLog(LogModel("H5拉起app支付", "payFromH5"))
            val productType = paramsBean.productType
            val productId = paramsBean.productId
            val payProgrammeCode = paramsBean.payProgrammeCode
            val payProgrammeType = paramsBean.payProgrammeType
            // Only a discount of exactly 1 counts as a free trial; 0, 2 or any other value gives
            // 0. The bean defaults discount to 1, so a request that never sets it is treated as a
            // trial.
            val isFreeTrial = if (paramsBean.discount == 1) 1 else 0
            when (paramsBean.payType) {
                // A WeChat request uses channel code 1 when WeChat is installed and falls back to
                // code 2 otherwise, with all other arguments unchanged.
                LibPayConst.H5_PAYTYPE_WECHAT->{
                    if (WeChatPayApi.isInstall(baseActivity as Activity)) {
                        // 创建并唤起app
                        createOrderAndPay(
                            productType,
                            productId,
                            payProgrammeCode,
                            payProgrammeType,
                            1,
                            isFreeTrial,
                        ) { success, orderNo ->
                            payCallback(success, orderNo)
                            // The caller is notified before the dialog is dismissed, the same
                            // order used on every branch.
                            dismissDialog()
                        }
                    } else {
                        // 未安装微信时创建并唤起支付宝
                        createOrderAndPay(
                            productType,
                            productId,
                            payProgrammeCode,
                            payProgrammeType,
                            2,
                            isFreeTrial
                        ) { success, orderNo ->
                            payCallback(success, orderNo)
                            dismissDialog()
                        }
                    }
                }
                // For non-signing programme types, code 1 is used only when Alipay is missing and
                // WeChat is present; every other case, including neither app installed, uses code
                // 2.
                LibPayConst.H5_PAYTYPE_ALIPAY->{
                    // H5统一支付方式为支付宝的(签约或支付) 优先拉起支付宝
                    when (payProgrammeType) {
                        // Both signing programme types take this path whichever apps are
                        // installed, always with channel code 2.
                        PayProgrammeType.MONTH_SIGN_FIRST.value,
                        PayProgrammeType.MONTH_SIGN.value -> {
                            // 如果是签约优先的展示类型
                            val programmeType = if (h5ShowAlipaySignType == LibPayConst.H5_SHOW_ALIPAY_SIGN_TYPE_SIGN_FIRST) {
                                // 获取用户会员状态后根据偏好选择
                                GetUserVipStateTask.vipState()
                                // isPrefer is read only after vipState() has been called, so the
                                // choice follows whatever state that call leaves. With sign-first
                                // display, true keeps MONTH_SIGN_FIRST and false downgrades to
                                // MONTH_SIGN.
                                if (LibPCConst.isPrefer) {
                                    PayProgrammeType.MONTH_SIGN_FIRST.value
                                } else {
                                    PayProgrammeType.MONTH_SIGN.value
                                }
                            } else {
                                // Any other display setting forces MONTH_SIGN, even when the H5
                                // page asked for MONTH_SIGN_FIRST.
                                PayProgrammeType.MONTH_SIGN.value
                            }
                            // 唤支付宝请求签约
                            createOrderAndPay(
                                productType,
                                productId,
                                payProgrammeCode,
                                programmeType,
                                2,
                                isFreeTrial
                            ) { success, orderNo ->
                                payCallback(success, orderNo)
                                dismissDialog()
                            }
                        }
                        else -> {
                            // 非支付宝签约
                            if (!AlipayApi.isInstall(baseActivity as Activity) && WeChatPayApi.isInstall(
                                    baseActivity as Activity
                                )) {
                                // 统一支付为支付宝且没有安装支付宝但安装微信的时候用微信支付
                                createOrderAndPay(
                                    productType,
                                    productId,
                                    payProgrammeCode,
                                    payProgrammeType,
                                    1,
                                    isFreeTrial,
                                ) { success, orderNo ->
                                    payCallback(success, orderNo)
                                    dismissDialog()
                                }
                            } else {
                                // 创建并唤起支付宝支付
                                createOrderAndPay(
                                    productType,
                                    productId,
                                    payProgrammeCode,
                                    payProgrammeType,
                                    2,
                                    isFreeTrial
                                ) { success, orderNo ->
                                    payCallback(success, orderNo)
                                    dismissDialog()
                                }
                            }
                        }
                    }
                }
                else->{
                        // Any pay type other than the two handled constants, including the bean's
                        // default H5_PAYTYPE_NONE, ends here with a toast and a failed result, and
                        // no order is created.
                        Common.showToast("参数错误，请重试")
                        payCallback(false, "")
                    dismissDialog()
                }
            }
        }
    }
}
