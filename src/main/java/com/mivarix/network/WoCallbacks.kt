/*
 * Adapts OkHttp-style callbacks to the SDK's CallBack and InitCallback. WoCallback passes on the
 * body text, the HTTP code as a string and the message, whatever the status; the named subclasses
 * add no behaviour of their own. OnlineAuthCallback reduces the auth reply to a single int result.
 */
package com.mivarix.network

import com.mivarix.okhttp3.Call
import com.mivarix.okhttp3.Callback
import com.mivarix.okhttp3.Response
import java.io.IOException

/**
 * 把沃开放平台接口的返回交给 CallBack：返回体文本、HTTP 返回码和说明（在 OkHttp 线程回调）
 */
internal open class WoCallback(private val callBack: WoOpenSdk.CallBack) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Transport errors arrive as IOException and go straight to onError.
        callBack.onError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            // A null body becomes an empty string. A read error goes to onError and returns, so
            // onSuccess is not called for that response.
            response.body()?.string() ?: ""
        } catch (e: IOException) {
            callBack.onError(e)
            return
        }
        // Non-2xx replies also reach onSuccess, so the receiver has to check the code string, for
        // example "404".
        callBack.onSuccess(body, response.code().toString(), response.message())
    }
}

internal class SendVerifyCodeCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class SendLoginCodeCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class VerifyLoginCodeCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class QueryUserOrderProductsCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class UnSubProductWithVCodeCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class OrderRingtoneProductCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class OrderRingOnePointMonCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class GetOrderListCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class DelRingtoneOrderCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class VideoRingtoneUploadCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class SyncContentIdCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class QuerySongLibraryCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)
internal class QueryPhoneLocationCallback(callBack: WoOpenSdk.CallBack) : WoCallback(callBack)

/**
 * 在线鉴权结果：HTTP 成功为 1，否则为 HTTP 返回码，网络失败为 -1
 */
internal class OnlineAuthCallback(private val initCallback: WoOpenSdk.InitCallback) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        initCallback.onResult(-1, e.message ?: "在线鉴权失败")
    }

    override fun onResponse(call: Call, response: Response) {
        // Any 2xx reply maps to 1 and a 500 reply to 500; the message is passed on in both cases.
        initCallback.onResult(if (response.isSuccessful()) 1 else response.code(), response.message())
    }
}
