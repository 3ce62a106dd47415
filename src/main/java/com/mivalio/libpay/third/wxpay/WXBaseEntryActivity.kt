/*
 * Receives WeChat SDK callbacks in an activity, hands payment results to a single static observer
 * and then closes itself with no transition. onCreate and onNewIntent each give the current intent
 * to an IWXAPI built from WeChatPayApi.WX_APP_ID, so WeChatPayApi.init must have run first. Only
 * one observer slot exists: adding replaces whatever was there, and removing clears it only when
 * the same instance is passed.
 */
package com.mivalio.libpay.third.wxpay

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 描    述：微信支付返回结果界面
 */
open class WXBaseEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    //<editor-fold defaultstate="collapsed" desc="life cycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, WeChatPayApi.WX_APP_ID)
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest callback before it is handled.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }
    //</editor-fold>

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {

        // Only pay responses reach the observer; every other response type just closes the
        // activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付结果回调
            notifyPayResultObserver(resp)
        }

        //微信回调完成后不打开应用
        finish()
        // Zero enter and exit animations make closing invisible, so the user lands straight back
        // on the previous screen.
        overridePendingTransition(0, 0)

    }

    private fun notifyPayResultObserver(resp: BaseResp) {
        payResultObserver?.let {
            // ERR_COMM and any unlisted code both become payFail with the SDK's errStr; if no
            // observer is registered, the result is dropped.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_COMM -> it.payFail(resp.errStr)
                BaseResp.ErrCode.ERR_OK -> it.paySuccess()
                BaseResp.ErrCode.ERR_USER_CANCEL -> it.payCancel()
                else -> it.payFail(resp.errStr)
            }
        }
    }


    interface PayResultObserver {
        fun paySuccess()

        fun payFail(msg: String?)

        fun payCancel()
    }

    companion object {
        private var payResultObserver: PayResultObserver? = null

        fun addPayResultObserver(observer: PayResultObserver) {
            payResultObserver = observer
        }

        fun removePayResultObserver(observer: PayResultObserver) {
            if (payResultObserver == observer) {
                payResultObserver = null
            }
        }
    }
}
