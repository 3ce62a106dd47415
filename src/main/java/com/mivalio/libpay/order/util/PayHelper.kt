/*
 * Runs an in-app purchase from one screen: it picks WeChat Pay or Alipay by which apps are
 * installed, asks the server to create an order, and passes the returned order to startWeChatPay
 * or startAlipay, reporting the result through callbacks. queryOrderResult polls the server for an
 * order's result, retrying with growing delays. Every step is logged through sendLog, which adds
 * this helper's logParams and page path. Loading state and sign-contract counts live in the
 * companion object, so they are shared by all instances. Call release when finished;
 * vipCallbackInvoke calls it itself.
 */
package com.mivalio.libpay.order.util

import androidx.lifecycle.lifecycleScope
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.log.addPath
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libpay.LibPayApi
import com.mivalio.libpay.order.model.PayOrderModel
import com.mivalio.libpay.order.model.request.CreateAppPayOrderRequest
import com.mivalio.libpay.order.model.request.QueryOrderResultRequest
import com.mivalio.libpay.third.alipay.AlipayApi
import com.mivalio.libpay.third.wxpay.WeChatPayApi
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.userinfo.task.GetUserVipStateTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class PayHelper(var baseActivity: BaseActivity , var pagePath: String , var logParams: List<String>?) {

    var mWXPayResultObserver: WeChatPayApi.WeChatPayResultObserver? = null
    /**
     * Set by the createOrderAndPay overload that takes a VIP-only callback and cleared by
     * clearVipCallbackInvoke, so only the most recent caller's callback is kept.
     */
    var vipCallback: ((Boolean) -> Unit)? = null

    /**
     * Built on first use and given this helper's sendLog, so its logs carry the same extra params
     * and path.
     */
    val phoneCanVipHelper by lazy { PhoneCanVipHelper(baseActivity, ::sendLog) }

    /**
     * 上次调用的时间
     */
    var lastCallTime = 0L

    /**
     * 是否是快速调用
     * @return true是 false否
     */
    fun isFastCall(): Boolean {
        val now = System.currentTimeMillis()
        // lastCallTime is never updated here, so callers must set it. At its initial 0 the result
        // is false. Example: lastCallTime=5000 and now=5600 gives 600 < 1000, so true.
        if(now - lastCallTime < 1000L){
            return true
        }
        return false
    }

    /**
     * 是否启用事件总线
     * @return true启用 false不启用
     */
    open fun eventBusEnable(): Boolean {
        return false
    }

    /**
     * This runs during construction, so an overriding eventBusEnable executes before the
     * subclass's own fields are initialized and must not read them.
     */
    init {
        if (eventBusEnable()) {
            EventBus.getDefault().register(this)
        }
    }

    open fun sendLog(logModel: LogModel) {
        // Constructor-level params are appended after any params the model already has. Example:
        // [a] plus [b, c] gives [a, b, c]. A null logParams leaves the model's params untouched.
        logParams?.run {
            if (null == logModel.params) {
                logModel.params = ArrayList()
            }
            logModel.params = logModel.params?.plus(this)
        }

        // Any path the caller set is overwritten.
        logModel.path = pagePath.addPath("支付")
        LogApi.sendLog(logModel)
    }

    open fun showDialog() {
        // Marks the shared loading state before showing the dialog, so isPayLoading reports true
        // from here on.
        showLoadingState()
        baseActivity.showLoading()
    }

    open fun dismissDialog() {
        clearLoadingState()
        baseActivity.hideLoading()
    }

    open fun dismissDialogDelay() {
        // This runs in the activity's lifecycleScope, so the dismiss is skipped if the activity is
        // destroyed within 800 ms.
        baseActivity.lifecycleScope.launch {
            delay(800)
            dismissDialog()
        }
    }

    private fun showToast(msg: String) {
        Common.showToast(msg)
    }

    fun release() {
        clearLoadingState()
        // Repeats the check from init so it only unregisters what was registered. An override must
        // return the same value both times.
        if (eventBusEnable()) {
            EventBus.getDefault().unregister(this)
        }
        removeWXPayResultObserver()
    }

    fun showAutoPayTypeOrderWeChatFirst(productType: Int, productId: Int?, programmeCode: String, programmeType: Int?, payCallback: (Boolean, String) -> Unit) {
        // Falls back to Alipay without checking that Alipay is installed. Both branches create a
        // discount order.
        if (WeChatPayApi.isInstall(baseActivity)) {
            sendLog(LogModel("微信折扣价", "weChatDiscount"))
            createOrderAndPay(productType, productId, programmeCode, programmeType, PAY_TYPE_WECHAT, ORDER_TYPE_DISCOUNT, payCallback)
        } else {
            sendLog(LogModel("支付宝折扣价", "alpayDiscount"))
            createOrderAndPay(productType, productId, programmeCode, programmeType, PAY_TYPE_ALIPAY, ORDER_TYPE_DISCOUNT, payCallback)
        }
    }

    fun showAutoPayTypeOrderAlipayFirst(productType: Int, productId: Int?, programmeCode: String, programmeType: Int?, payCallback: (Boolean, String) -> Unit) {
        // WeChat is chosen only when Alipay is missing and WeChat is present. If neither app is
        // installed, Alipay is used.
        if (!AlipayApi.isInstall(baseActivity) && WeChatPayApi.isInstall(baseActivity)) {
            sendLog(LogModel("微信折扣价", "weChatDiscount"))
            createOrderAndPay(productType, productId, programmeCode, programmeType, PAY_TYPE_WECHAT, ORDER_TYPE_DISCOUNT, payCallback)
        } else {
            sendLog(LogModel("支付宝折扣价", "alpayDiscount"))
            createOrderAndPay(productType, productId, programmeCode, programmeType, PAY_TYPE_ALIPAY, ORDER_TYPE_DISCOUNT, payCallback)
        }
    }

    open fun createOrderAndPay(productType: Int, productId: Int?, programmeCode: String, programmeType: Int?, payType: Int, discount: Int, vipCallback: ((Boolean) -> Unit)? = null) {
        // Adapts the VIP-only callback: the stored callback is later run by vipCallbackInvoke, and
        // the order number is dropped.
        this.vipCallback = vipCallback
        createOrderAndPay(productType, productId, programmeCode, programmeType, payType, discount){ isVip, _ ->
            vipCallbackInvoke(isVip)
        }
    }

    open fun createOrderAndPay(productType: Int, productId: Int?, programmeCode: String, programmeType: Int?, payType: Int, discount: Int, payCallback: (Boolean, String) -> Unit) {
        // This local list shadows the constructor's logParams. It is mutable so the success branch
        // can append orderNo to it.
        val logParams = mutableListOf<String>("productType=$productType","productId=$productId","programmeCode=$programmeCode","programmeType=$programmeType","payType=${payTypeText(payType)}","discount=${orderTypeText(discount)}")
        sendLog(LogModel("准备生成订单", "beforeCreateOrder", logParams))
        CreateAppPayOrderRequest().apply {
            this.programmeCode = programmeCode
            this.payMonthType = programmeType
            this.payment = payType
            this.discount = discount
            this.productId = productId
            this.productType = productType
        }.request(baseActivity.lifecycleScope, object : HttpManager.ResultCallback<PayOrderModel>() {
            override fun onSuccess(payModel: PayOrderModel) {
                sendLog(LogModel.create("${LogType.PAY_CREATE_ORDER_SUCCESS.text}_${payModel.orderNo}", LogType.PAY_CREATE_ORDER_SUCCESS.text , "SDK" ,logParams.apply { add("orderNo=${payModel.orderNo}") }))
                // Any payType other than PAY_TYPE_WECHAT goes to Alipay.
                if (payType == PAY_TYPE_WECHAT) {

                    startWeChatPay(payModel){ isVip ->
                        payCallback(isVip, payModel.orderNo)
                    }
                } else {
                    startAlipay(payModel){ isVip ->
                        payCallback(isVip, payModel.orderNo)
                    }
                }
            }

            override fun onFailure(code: String, msg: String) {
                sendLog(LogModel.create("${LogType.PAY_CREATE_ORDER_FAIL.text}_code=${code}_msg=${msg}",  LogType.PAY_CREATE_ORDER_FAIL.text , "SDK" , logParams))
                // A failure to create the order reports false with an empty order number.
                payCallback(false, "")
            }
        })
    }

    open fun queryOrderResult(orderId: String, payType: Int, payCallback: (Boolean) -> Unit, queryTimes: Int = 0) {
        // Attempts run with queryTimes 0 to 3, so there are up to four requests, with delays of 0,
        // 1, 2 and 3 s before each. After the fourth failure the call with 4 dismisses the dialog
        // and reports false.
        if (queryTimes > 3) {
            dismissDialog()
            payCallback(false)
            return
        }
        baseActivity.lifecycleScope.launch {
            // Each attempt calls showDialog again, which resets the 15 s window in isPayLoading.
            showDialog()
            delay(queryTimes * 1000L)
            QueryOrderResultRequest().apply {
                this.orderNo = orderId
                this.payment = payType
            }.request(baseActivity.lifecycleScope, object : HttpManager.ResultCallback<String>() {
                // Any successful response counts as paid; the result string is not inspected.
                override fun onSuccess(result: String) {

                    sendLog(LogModel("查询订单结果,成功", "queryOrderResult", "orderId=${orderId}"))

                    dismissDialog()
                    payCallback(true)
                }

                override fun onFailure(code: String, msg: String) {

                    sendLog(LogModel("查询订单结果,失败", "queryOrderResult", arrayListOf<String>("orderId=${orderId}", "code=${code}", "msg=${msg}")))

                    // Retries recursively. If the activity is destroyed meanwhile, the scope is
                    // cancelled and payCallback may never be called.
                    queryOrderResult(orderId, payType, payCallback,queryTimes + 1)
                }
            })
        }
    }

    open fun vipCallbackInvoke(isVip: Boolean) {
        baseActivity.lifecycleScope.launch(context = Dispatchers.Main) {
            // Only a true result updates the cached VIP flag and calls
            // GetUserVipStateTask.isVip(); false leaves the cache unchanged.
            if (isVip) {
                UserInfoCache.updateVip(if (isVip) 1 else 0)
                GetUserVipStateTask.isVip()
            }
            delay(100)
            // The stored callback runs before clearVipCallbackInvoke clears it. That method
            // launches its own coroutine, so the reset happens after this point.
            vipCallback?.invoke(isVip)
            clearVipCallbackInvoke()
            release()
        }
    }

    open fun clearVipCallbackInvoke() {
        baseActivity.lifecycleScope.launch(context = Dispatchers.Main) {
            dismissDialog()
            vipCallback = null
            delay(500)
            // The back-in ad is re-enabled 500 ms after the dialog is dismissed and the callback
            // is cleared.
            LibPayApi.getLibPayDelegate().setBackInAdEnable(true)
        }
    }

    companion object {

        const val ORDER_TYPE_ORIGINAL = 0   // 原价购买
        const val ORDER_TYPE_DISCOUNT = 1   // 折扣购买

        const val PAY_TYPE_WECHAT = 1   // 微信支付
        const val PAY_TYPE_ALIPAY = 2   // 支付宝支付

        const val PAY_PRIORITY_NONE = 0     // 支付方式不自动选择
        const val PAY_PRIORITY_WECHAT = 1   // 支付方式优先微信
        const val PAY_PRIORITY_ALIPAY = 2   // 支付方式优先支付宝
        const val PAY_PRIORITY_H5 = 3       // 支付方式优先H5

        /**
         * Process-wide state shared by every PayHelper instance, so one helper's dialog affects
         * isPayLoading for all of them.
         */
        private var showPayLoadingTime: Long = 0
        private var isPayLoading = false

        /**
         * Counts per user id, kept only in this in-memory map.
         */
        private var showSignContractTimesMap = HashMap<String, Int>()

        public fun isPayLoading(): Boolean {
            val passTime = System.currentTimeMillis() - showPayLoadingTime
            // Example: if shown at t=0, the result is true at 14999 ms and false from 15000 ms,
            // even while the flag is still set.
            return isPayLoading && passTime < 15000//超过15s认为加载已消失
        }

        private fun showLoadingState() {
            showPayLoadingTime = System.currentTimeMillis()
            isPayLoading = true
        }

        private fun clearLoadingState() {
            isPayLoading = false
            showPayLoadingTime = 0
        }

        /**
         * A user id with no entry counts as 0.
         */
        fun getShowSignContractTimes() = showSignContractTimesMap[UserInfoCache.getUid()] ?: 0

        fun increaseShowSignContractTimes() {
            // The current count is read and the result stored back under the same uid. Example: 2
            // becomes 3.
            showSignContractTimesMap[UserInfoCache.getUid()] = getShowSignContractTimes() + 1
        }

        fun orderTypeText(type: Int): String {
            // Any value other than ORDER_TYPE_DISCOUNT is labelled as the original price.
            return if (ORDER_TYPE_DISCOUNT == type) "折扣" else "原价"
        }

        fun payTypeText(type: Int): String {
            // Any value other than PAY_TYPE_WECHAT is labelled Alipay, matching the branch in
            // createOrderAndPay.
            return if (PAY_TYPE_WECHAT == type) "微信" else "支付宝"
        }


    }
}
