/*
 * Stores the Application and the WeChat app id given to init, checks for WeChat through UMeng and
 * sends a PayReq built from a prepared order. startPay returns nothing about the outcome. The
 * result arrives later in WXBaseEntryActivity, whose single observer is set and cleared through
 * the add and remove methods here. init must run before startPay and before WXBaseEntryActivity
 * reads WX_APP_ID.
 */
package com.mivalio.libpay.third.wxpay

import android.app.Activity
import android.app.Application

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivalio.libpay.order.model.PayOrderModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

object WeChatPayApi {

    private var APPLICATION: Application? = null
    /**
     * 微信APP_ID
     */
    var WX_APP_ID: String = ""
        /**
         * Set only through init; it stays empty until then.
         */
        private set
    private const val PKG_WECHAT = "com.tencent.mm"

    /**
     * 初始化
     */
    fun init(application: Application, wxAppId: String) {
        APPLICATION = application
        WX_APP_ID = wxAppId
    }

    /**
     * 使用umeng分享的api判断是否安装有微信客户端
     */
    fun isInstall(activity: Activity): Boolean {
        return UMShareAPI.get(activity.application).isInstall(activity, SHARE_MEDIA.WEIXIN)
    }

    /**
     * 拉起微信支付
     */
    fun startPay(payOrderModel: PayOrderModel) {
        val req = PayReq()
        req.appId = payOrderModel.appid                //微信开放平台审核通过的应用APPID
        req.partnerId = payOrderModel.partnerid             //微信支付分配的商户号
        req.prepayId = payOrderModel.prepayid                 //预支付订单号
        req.nonceStr = payOrderModel.noncestr                 //随机字符串
        req.timeStamp = payOrderModel.timestamp                //时间戳
        req.packageValue = payOrderModel.packageValue
        req.sign = payOrderModel.sign               //签名
        req.extData = "and"

        // The API is built with the order's appid, not WX_APP_ID, while the entry activity uses
        // WX_APP_ID.
        val api = WXAPIFactory.createWXAPI(APPLICATION, req.appId)

        // sendReq only hands the request to WeChat; the outcome comes back through
        // WXBaseEntryActivity.onResp.
        api.sendReq(req)
    }

    /**
     * 注册微信支付结果观察者
     */
    fun addWeChatPayResultObserver(observer: WeChatPayResultObserver) {
        WXBaseEntryActivity.addPayResultObserver(observer)
    }

    /**
     * 移除微信支付结果观察者
     */
    fun removeWeChatPayResultObserver(observer: WeChatPayResultObserver) {
        WXBaseEntryActivity.removePayResultObserver(observer)
    }


    /**
     * Lets callers implement a WeChatPayApi type that still fits the observer slot of
     * WXBaseEntryActivity.
     */
    interface WeChatPayResultObserver : WXBaseEntryActivity.PayResultObserver
}
