/*
 * Runs a carrier (联通) subscription purchase for an activity through the Wo SDK, keyed on the phone
 * number cached in UserInfoCache. woOrderStart initializes the SDK if needed and then calls
 * queryLianTongState(false). If that query finds the configured product, the user is marked VIP
 * and the server is synced. If no product is found, getLianTongPayUrl gets a carrier order,
 * createOrder registers it with the server, and a popup offers the payment URL through
 * Callback.openOrderPage. queryLianTongState(true) is the check for after the payment window has
 * opened. Every outcome reaches the single stored callback field, and logs and toasts pass through
 * the private helpers.
 */
package com.mivalio.libpay.order.util.wo

import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.thread.PictureThreadUtils
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.addPath
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.net.util.json.JsonUtil
import com.mivalio.libcommon.utils.Common
import com.mivalio.libpay.order.const_.LibPayConst
import com.mivalio.libpay.order.model.request.SyncOrderTypeRequest
import com.mivalio.libpay.order.model.request.UpdateVipStateRequest
import com.mivalio.libpay.order.model.request.payserver.IspCreateOrderRequest
import com.mivalio.libpay.order.model.request.payserver.SyncOrderStateRequest
import com.mivalio.libpay.third.liantong.WoSdkApi
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivarix.network.WoOpenSdk
import java.io.IOException

/** 联通订购相关操作
 */
class LianTongOrderHelper constructor(
    var baseActivity: BaseActivity,
    var pagePath: String,
    var logParams: List<String>?
) {
    /**
     * Kept in a field so the popup stays referenced after showLianTongPayPop returns; each call
     * replaces it with a new popup.
     */
    private var lianTongPayPop: LianTongPayPop? = null
    /**
     * Only woOrderStart assigns this, and every asynchronous result reads it; while it is null,
     * outcomes are silently dropped.
     */
    var callback: Callback? = null
    /**
     * False by default, so the showToast helper suppresses every message until the owner sets this
     * to true.
     */
    var showToast = false

    /** 开启联通订购流程 */
    fun woOrderStart(callback: Callback) {
        this.callback = callback
        baseActivity.showLoading()
        // If the SDK is already initialized, init is skipped and the flow goes straight to the
        // pre-purchase query.
        if (WoOpenSdk.isInit) {
            queryLianTongState(false)
        } else {
            WoSdkApi.init(object : WoOpenSdk.InitCallback {
                override fun onResult(code: Int, msg: String) {
                    // The branches touch the activity's loading view and toasts, so the result is
                    // handled on the UI thread.
                    PictureThreadUtils.runOnUiThread {
                        // Only code 1 counts as a successful init; any other code hides loading,
                        // logs the code and ends the flow with fail.
                        if (code == 1) {
                            queryLianTongState(false)
                        } else {
                            baseActivity.hideLoading()
                            sendLog(LogModel("联通初始化资源失败", "WoInitFail", "code=$code"))
                            showToast("初始化资源失败，请重试")
                            callback.fail()
                        }
                    }
                }
            })
        }
    }

    /** 查询联通订购状态
     * @param afterOpen 是否是打开支付窗口之后的查询
     */
    fun queryLianTongState(afterOpen: Boolean) {
        // Loading is shown again here because queryLianTongState(true) can also be called on its
        // own, without woOrderStart.
        baseActivity.showLoading()
        WoSdkApi.queryUserOrderProducts(UserInfoCache.getPhone(), object : WoOpenSdk.CallBack {
            override fun onError(e: IOException) {
                PictureThreadUtils.runOnUiThread {
                    showToast("获取开通情况失败，请求重试，${e.message}")
                    baseActivity.hideLoading()

                    callback?.fail()
                }
            }

            override fun onSuccess(result: String, responseCode: String, responseMsg: String) {
                // These logs run on the SDK callback's own thread, before the switch to the UI
                // thread below.
                if (afterOpen) {
                    sendLog(LogModel("订购情况_订购_联通", "OrderStatus_Wo", "result=$result"))
                } else {
                    sendLog(LogModel("查询_订购_联通", "OrderStatus_Query_Wo", "result=$result"))
                }
                PictureThreadUtils.runOnUiThread {
                    // responseCode is compared as a string; anything other than "200" shows a
                    // toast, logs, hides loading and fails, in both modes.
                    if (responseCode == "200") {
                        val orderBean = JsonUtil.fromJson<LianTongOrderBean>(result, LianTongOrderBean::class.java)
                        // A subscription list is only read when returnCode is "000000" and the
                        // list is non-empty. For example, "000000" with an empty subedProducts
                        // falls to the else branch: before payment it fetches a pay order, and
                        // after payment it fails.
                        if (orderBean.returnCode == "000000" &&
                                !orderBean.subedProducts.isNullOrEmpty()) {
                            // The user counts as subscribed only if some product id equals
                            // LibPayConst.serviceId; holding other products sends the flow to the
                            // failure branch.
                            if (orderBean.subedProducts.any { it.productId == LibPayConst.serviceId }) {
                                if (afterOpen) {
                                    sendLog(LogModel("订购情况_订购成功_联通", "OrderStatus_Succeeded_Wo"))
                                } else {
                                    sendLog(LogModel("查询_已订购_联通", "OrderStatus_Query_Wo"))
                                }

                                // The local cache is marked VIP at once, before either server sync
                                // below has answered.
                                UserInfoCache.updateVip(1)
                                // After payment the server gets syncOrderType; on the pre-check it
                                // gets updateVipState. Both send vipType "3" and an empty order
                                // number.
                                if (afterOpen) {
                                    syncOrderType("3", "", UserInfoCache.getPhone())
                                } else {
                                    updateVipState("3", "", UserInfoCache.getPhone())
                                }
                                // The outcome of this state sync is ignored: alreadyVip fires on
                                // success and on failure alike, so a carrier-confirmed
                                // subscription always reaches the caller as VIP.
                                val request = SyncOrderStateRequest()
                                request.generateSign()
                                request.orderType = "3"
                                request.phone = UserInfoCache.getPhone()
                                request.request(baseActivity.lifecycleScope,
                                    object : HttpManager.ResultCallback<String>() {
                                        override fun onSuccess(result: String) {
                                            callback?.alreadyVip()
                                        }

                                        override fun onFailure(code: String, msg: String) {
                                            callback?.alreadyVip()
                                        }
                                    })

                                // Loading is hidden right after the request is queued, before
                                // alreadyVip fires.
                                baseActivity.hideLoading()
                            } else {
                                if (afterOpen) {
                                    sendLog(LogModel("订购情况_订购失败_联通", "OrderStatus_Fail_Wo_1", "result=$result"))
                                } else {
                                    sendLog(LogModel("查询_订购失败_联通_订购了其他产品", "OrderStatus_Query_Wo_1", "result=$result"))
                                    // This is set only on the pre-check, when the user holds a
                                    // different product from this carrier; the afterOpen path
                                    // leaves it unchanged.
                                    LibPayConst.canOpenVip = false
                                }
                                baseActivity.hideLoading()

                                callback?.fail()
                            }
                        } else {
                            if (afterOpen) {
                                sendLog(LogModel("订购情况_订购失败_联通", "OrderStatus_Fail_Wo_1", "result=$result"))
                                baseActivity.hideLoading()

                                callback?.fail()
                            } else {
                                sendLog(LogModel("查询_未订购_联通", "OrderStatus_Query_Wo_1", "result=$result"))
                                // When nothing is subscribed before payment, the flow continues to
                                // fetch a payment order and loading stays visible.
                                getLianTongPayUrl()
                            }
                        }
                    } else {
                        showToast("查询失败$responseMsg,请重试")
                        if (afterOpen) {
                            sendLog(LogModel("订购情况_订购失败_联通", "OrderStatus_Fail_Wo_2", "result=$result"))
                        } else {
                            sendLog(LogModel("查询_失败_联通", "OrderStatus_Query_Wo_2", "result=$result"))
                        }
                        baseActivity.hideLoading()

                        callback?.fail()
                    }
                }
            }
        })
    }

    /** 访问联通接口获取联通支付地址
     */
    private fun getLianTongPayUrl() {
        // A null serviceId is sent as an empty string.
        WoSdkApi.orderRingtoneProduct(UserInfoCache.getPhone(),
            LibPayConst.serviceId ?: "", object : WoOpenSdk.CallBack {
            override fun onError(e: IOException) {
                PictureThreadUtils.runOnUiThread {
                    sendLog(LogModel("获取联通支付地址失败_联通_接口失败", "OrderStatus_Wo", "result=" + e.message))
                    showToast("请求失败${e.message},请重试")
                    baseActivity.hideLoading()

                    callback?.fail()
                }
            }

            override fun onSuccess(
                result: String,
                responseCode: String,
                responseMsg: String
            ) {
                PictureThreadUtils.runOnUiThread {
                    if (responseCode == "200") {
                        val orderBean = JsonUtil.fromJson<LianTongOrderBean>(result, LianTongOrderBean::class.java)
                        // This endpoint's success code is "0000", which differs from the "000000"
                        // checked by the subscription query; any other value ends in fail without
                        // a toast.
                        if (orderBean.returnCode == "0000") {
                            // The returned bean carries the orderId used by createOrder and the
                            // url later passed to openOrderPage.
                            createOrder(UserInfoCache.getPhone(), orderBean)
                        } else {
                            sendLog(LogModel("获取联通支付地址失败_联通_接口成功code不对", "OrderStatus_Wo", "returnCode=" + orderBean.returnCode))
                            baseActivity.hideLoading()

                            callback?.fail()
                        }
                    } else {
                        sendLog(LogModel("获取联通支付地址失败_联通_接口成功", "OrderStatus_Wo", "responseCode=$responseCode"))
                        showToast("请求失败$responseMsg,请重试")
                        baseActivity.hideLoading()

                        callback?.fail()
                    }
                }
            }
        })
    }

    /**
     * This is the last step before payment. Open forwards orderBean.url to the callback and cancel
     * reports fail; loading was already hidden by createOrder.
     */
    private fun showLianTongPayPop(orderBean: LianTongOrderBean) {
        lianTongPayPop = LianTongPayPop(baseActivity)
        lianTongPayPop?.setOnClickListener(object : LianTongPayPop.OnClickListener {
            override fun openClicked() {
                callback?.openOrderPage(orderBean.url)
            }

            override fun cancelClicked() {
                callback?.fail()
            }
        })
        lianTongPayPop?.showPopupWindow()
    }

    /** 调用服务器创建联通订单
     */
    private fun createOrder(phone: String, orderBean: LianTongOrderBean) {
        baseActivity.showLoading()
        val request = IspCreateOrderRequest()
        request.generateSign()
        request.phone = phone
        // The server order takes the carrier's orderId as its order number, which ties the two
        // records together.
        request.orderNo = orderBean.orderId
        request.request(baseActivity.lifecycleScope,
            object : HttpManager.ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    // Loading is hidden before the popup appears, so the popup is not covered by
                    // the loading view.
                    baseActivity.hideLoading()
                    sendLog(LogModel("打开付费界面_联通", "VipPay_Open_3"))
                    // The popup is shown only after the server has accepted the order; if that
                    // fails, the user never sees a payment URL.
                    showLianTongPayPop(orderBean)
                }

                override fun onFailure(code: String, msg: String) {
                    sendLog(
                        LogModel(
                            "打开付费界面_创建订单失败_联通",
                            "VipPay_Open_3",
                            mutableListOf("code=$code", "msg=$msg")
                        )
                    )
                    showToast("创建订单失败，请重试")
                    baseActivity.hideLoading()

                    callback?.fail()
                }
            })
    }

    /** 确定支付后同步服务器支付结果
     */
    fun syncOrderType(vipType: String, orderNo: String, phone: String) {
        // The result only updates the cache and the log and never reaches callback, so callers
        // cannot observe whether the sync succeeded.
        val request = SyncOrderTypeRequest()
        request.vipType = vipType
        request.orderNo = orderNo
        request.phone = phone
        request.request(baseActivity.lifecycleScope,
            object : HttpManager.ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    // On success VIP is set again, repeating what queryLianTongState already
                    // wrote.
                    UserInfoCache.updateVip(1)
                    sendLog(
                        LogModel(
                            "付费成功-同步状态成功",
                            "pay_success_sync_s",
                            "orderNo=$orderNo"
                        )
                    )
                }

                override fun onFailure(code: String, msg: String) {
                    sendLog(
                        LogModel(
                            "付费成功-同步状态失败",
                            "pay_success_sync_f",
                            "orderNo=$orderNo"
                        )
                    )
                }
            })
    }

    /** 同步支付方式同时更新会员状态
     */
    fun updateVipState(vipType: String, orderNo: String, phone: String) {
        // This has the same shape as syncOrderType but sends UpdateVipStateRequest. The log texts
        // differ, while the event ids are shared with syncOrderType.
        val request = UpdateVipStateRequest()
        request.vipType = vipType
        request.orderNo = orderNo
        request.phone = phone
        request.request(baseActivity.lifecycleScope,
            object : HttpManager.ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    UserInfoCache.updateVip(1)
                    sendLog(
                        LogModel(
                            "更新会员-同步状态成功",
                            "pay_success_sync_s",
                            "orderNo=$orderNo"
                        )
                    )
                }

                override fun onFailure(code: String, msg: String) {
                    sendLog(
                        LogModel(
                            "更新会员-同步状态失败",
                            "pay_success_sync_f",
                            "orderNo=$orderNo"
                        )
                    )
                }
            })
    }

    private fun showToast(msg: String) {
        // Every user-facing message in this class goes through this check.
        if (showToast) {
            Common.showToast(msg)
        }
    }

    private fun sendLog(logModel: LogModel) {
        // The extra params are appended to the existing ones; when logModel.params is null, the
        // safe call leaves it null and the extras are dropped. For example, ["result=x"] plus
        // logParams ["a"] becomes ["result=x", "a"].
        if (logParams != null) {
            logModel.params = logModel.params?.plus(logParams!!)
        }
        // The path always gets "联通" added by addPath on top of pagePath, which overwrites any path
        // the model already had.
        logModel.path = pagePath.addPath("联通")
        LogApi.sendLog(logModel)
    }

    /**
     * Each run of woOrderStart that completes ends in one of these; openOrderPage receives the
     * carrier's payment URL taken from the order response.
     */
    interface Callback {
        /** 打开联通支付界面
         */
        fun openOrderPage(url: String)

        /** 已经访问接口验证是会员
         */
        fun alreadyVip()

        /** 联通订购全流程失败
         */
        fun fail()
    }
}
