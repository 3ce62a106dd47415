/*
 * Wraps Alipay client actions: checking for the app through the UMeng share API, paying through
 * the Alipay SDK's PayTask, and opening a signing URI. startPay waits for the SDK's result, so
 * callers run it off the main thread.
 */
package com.mivalio.libpay.third.alipay

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.alipay.sdk.app.PayTask
import com.mivalio.libpay.order.model.PayOrderModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

object AlipayApi {

    private const val PKG_ALIPAY = "com.eg.android.AlipayGphone"

    /**
     * 使用umeng分享的api判断是否安装有支付宝客户端
     */
    fun isInstall(activity: Activity): Boolean {
        return UMShareAPI.get(activity.application).isInstall(activity, SHARE_MEDIA.ALIPAY)
    }

    /**
     * 拉起支付宝支付
     */
    fun startPay(activity: Activity, payOrderModel: PayOrderModel): Boolean {
        val alipay = PayTask(activity)
        // The second argument asks the SDK to show its loading view while the payment runs.
        val result = alipay.payV2(payOrderModel.aliResponseBody, true)
        val resultInfo = result["resultStatus"]
        // Only a resultStatus of "9000" returns true; any other status, or no status key at all,
        // returns false.
        return resultInfo == "9000"
    }

    //跳转支付宝app开通代扣
    fun openSignContract(activity: Activity, signStr: String) {
        // Only the data URI is set, so the system picks the activity by resolving that URI.
        val intent = Intent()
        intent.data = Uri.parse(signStr)
        activity.startActivity(intent)
    }

}
