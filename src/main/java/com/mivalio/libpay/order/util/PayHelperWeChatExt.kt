/*
 * Starts a WeChat payment and turns its asynchronous result into a Boolean callback. PayHelper
 * keeps one observer in mWXPayResultObserver. Any earlier observer is removed before a new one is
 * registered, and each outcome removes it after handling. Success posts OrderPaySuccessEvent,
 * logs, and confirms through queryOrderResult with type 1. Fail and cancel log and report false.
 */
package com.mivalio.libpay.order.util

import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libpay.LibPayApi
import com.mivalio.libpay.order.const_.OrderPaySuccessEvent
import com.mivalio.libpay.order.model.PayOrderModel
import com.mivalio.libpay.third.wxpay.WeChatPayApi

import org.greenrobot.eventbus.EventBus

/**
 * 移除微信支付结果监听
 */
fun PayHelper.removeWXPayResultObserver() {
    mWXPayResultObserver?.let { WeChatPayApi.removeWeChatPayResultObserver(it) }
}

/**
 * 调用微信
 */
fun PayHelper.startWeChatPay(payOrderModel: PayOrderModel, weChatPayCallback: ((success: Boolean) -> Unit)) {
    // An order with an empty sign reports false at once, without registering an observer or
    // starting WeChat.
    if (payOrderModel.sign.isEmpty()) {
        weChatPayCallback.invoke(false)
        return
    }
    // Drops an observer left from an earlier payment so it cannot fire for this order.
    removeWXPayResultObserver()
    mWXPayResultObserver = object : WeChatPayApi.WeChatPayResultObserver {
        override fun paySuccess() {
            // 通知支付成功
            EventBus.getDefault().post(OrderPaySuccessEvent())
            sendLog(LogModel.create(LogType.PAY_PAY_SUCCESS.text+"_"+payOrderModel.orderNo,LogType.PAY_PAY_SUCCESS.text,"SDK", mutableListOf("payType=微信","orderNo=${payOrderModel.orderNo}")))
            queryOrderResult(payOrderModel.orderNo, 1, {
                weChatPayCallback.invoke(it)
            })
            removeWXPayResultObserver()
        }

        override fun payFail(msg: String?) {
            sendLog(LogModel.create(LogType.PAY_PAY_FAIL.text+"_"+payOrderModel.orderNo+"_msg=${msg}",LogType.PAY_PAY_FAIL.text,"SDK", mutableListOf("payType=微信","orderNo=${payOrderModel.orderNo}")))
            weChatPayCallback?.invoke(false)
            removeWXPayResultObserver()
        }

        override fun payCancel() {
            sendLog(LogModel.create(LogType.PAY_PAY_FAIL.text+"_"+payOrderModel.orderNo,LogType.PAY_PAY_FAIL.text,"SDK", mutableListOf("payType=微信","orderNo=${payOrderModel.orderNo}")))
            weChatPayCallback?.invoke(false)
            removeWXPayResultObserver()
        }
    }
    // Registered before startPay so a result never arrives while no observer is listening.
    WeChatPayApi.addWeChatPayResultObserver(mWXPayResultObserver!!)
    dismissDialog()
    LibPayApi.getLibPayDelegate().setBackInAdEnable(false)
    WeChatPayApi.startPay(payOrderModel)
}
