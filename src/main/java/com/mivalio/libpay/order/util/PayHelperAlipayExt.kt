/*
 * Runs an Alipay payment for an order and reports a Boolean through the callback. On success it
 * posts OrderPaySuccessEvent, logs, and asks queryOrderResult with type 2 to confirm the order,
 * passing that answer on. On failure it logs and reports false.
 */
package com.mivalio.libpay.order.util

import androidx.lifecycle.lifecycleScope

import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libpay.LibPayApi
import com.mivalio.libpay.order.const_.OrderPaySuccessEvent
import com.mivalio.libpay.order.model.PayOrderModel
import com.mivalio.libpay.third.alipay.AlipayApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 调用支付宝
 */
fun PayHelper.startAlipay(payorderModel: PayOrderModel, alipayCallback: ((success: Boolean) -> Unit)){
    // Bound to the activity's lifecycleScope, so this flow is cancelled if the activity is
    // destroyed; startPay runs on the IO dispatcher.
    baseActivity.lifecycleScope.launch(Dispatchers.IO) {
        dismissDialogDelay()
        // Turned off before payment starts, while the user leaves the app for Alipay.
        LibPayApi.getLibPayDelegate().setBackInAdEnable(false)
        if (AlipayApi.startPay(baseActivity, payorderModel)) {
            // 通知订单支付成功
            EventBus.getDefault().post(OrderPaySuccessEvent())
            sendLog(LogModel.create(LogType.PAY_PAY_SUCCESS.text+"_"+payorderModel.orderNo,LogType.PAY_PAY_SUCCESS.text,"SDK", mutableListOf("payType=支付宝","orderNo=${payorderModel.orderNo}")))
            queryOrderResult(payorderModel.orderNo, 2, {
                alipayCallback.invoke(it)
            })
        } else {
            sendLog(LogModel.create(LogType.PAY_PAY_FAIL.text+"_"+payorderModel.orderNo,LogType.PAY_PAY_FAIL.text,"SDK", mutableListOf("payType=支付宝","orderNo=${payorderModel.orderNo}")))
            // Switches to Main so the failure callback runs on the UI thread; on the success path,
            // the thread depends on queryOrderResult.
            launch(Dispatchers.Main) { alipayCallback.invoke(false) }
        }
    }
}
