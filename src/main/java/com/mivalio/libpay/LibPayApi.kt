/*
 * Process-wide setup for the pay library. init optionally loads a native library, then always
 * initializes WeChatPayApi. setPayServerUrl writes the base URL that LibPayNetApi exposes.
 * clearConstCache resets most of the LibPayConst state.
 */
package com.mivalio.libpay

import android.app.Application
import com.mivalio.libpay.order.const_.LibPayConst
import com.mivalio.libpay.order.const_.LibPayNetApi
import com.mivalio.libpay.third.wxpay.WeChatPayApi

object LibPayApi {
    private lateinit var libPayDelegate: LibPayDelegate
    /**
     * Throws UninitializedPropertyAccessException if setLibPayDelegate was never called.
     */
    fun getLibPayDelegate() = libPayDelegate
    fun setLibPayDelegate(delegate: LibPayDelegate) { libPayDelegate = delegate }
    fun init(application: Application, wxAppId: String, woSdkEnable:Boolean = false) {
        if (woSdkEnable) {
            // A load failure is only logged, so WeChat setup still runs.
            try {
                // 加载原生库
                System.loadLibrary("nllvm1647332615097479817")
            } catch (e: Throwable){
                e.printStackTrace()
            }
        }
        WeChatPayApi.init(application, wxAppId)
    }

    /**
     * 设置支付服务端地址
     */
    fun setPayServerUrl(url: String) {
        LibPayNetApi.PAY_SERVER_URL = url
    }
    /**
     * ispAppKey and strategyCode go through their setters, so LibCommonConst is cleared too;
     * province and ipLoaction are kept.
     */
    fun clearConstCache() {
        LibPayConst.h5Url = ""
        LibPayConst.h5Url_zl = ""
        LibPayConst.canOpenVipIsRemoteConfig = false
        LibPayConst.canOpenVip = false
        LibPayConst.canOpenVip = false
        LibPayConst.ispName = ""
        LibPayConst.serviceId = ""
        LibPayConst.channelKey = ""
        LibPayConst.channelSafKey = ""
        LibPayConst.strategyCode = ""
        LibPayConst.ispAppKey = ""
    }
}
