/*
 * Fetches membership plans and creates pay orders through HttpManager requests, then hands each
 * asynchronous outcome to the view held in mView. Both requests use the programme code vipDefault.
 * Neither method returns anything, so results reach the caller only through the contract
 * callbacks.
 */
package com.teldavia.colorpaper.module.mine.presenter

import com.google.gson.Gson
import com.teldavia.colorpaper.module.mine.contract.MemberDetailsContract
import com.teldavia.colorpaper.module.mine.request.MemberRequest
import com.tencent.mm.opensdk.utils.Log
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpay.order.model.EverMemberModel
import com.mivalio.libpay.order.model.PayOrderModel
import com.mivalio.libpay.order.model.request.CreateAppPayOrderRequest

class MemberDetailsPresenter : BasePresenter<MemberDetailsContract>() {

    fun getMembersList() {
        var request = MemberRequest()
        request.programmeCode = "vipDefault"
        // Success passes the plan list. Failure passes null data with the server code and message.
        // When mView is null, the outcome is dropped.
        request.request(object : HttpManager.ResultCallback<List<EverMemberModel>>() {
            override fun onSuccess(result: List<EverMemberModel>) {
                mView?.requestMembersData(true, result)
            }
            override fun onFailure(code: String, msg: String) {
                mView?.requestMembersData(false, null,code,msg)
            }
        })
    }

    fun createAppPayOrderRequest(productId: Int, memberType: Int, payment: Int, discount: Int) {
        // The four arguments are copied unchanged onto the order request, and productType is fixed
        // at 1.
        var request = CreateAppPayOrderRequest()
        request.payMonthType = memberType
        request.payment = payment
        request.productId = productId
        request.discount = discount
        request.programmeCode = "vipDefault"
        request.productType = 1
        request.request(object : HttpManager.ResultCallback<PayOrderModel>() {

            override fun onSuccess(result: PayOrderModel) {
                Log.e("TAG", "###########创建订单号#############")
                Log.e("TAG",Gson().toJson(result))
                // payment is echoed in both outcomes so the view can match the result to the
                // payment it chose.
                mView?.requestOrderResult(true, payment,result)
            }

            override fun onFailure(code: String, msg: String) {
                mView?.requestOrderResult(false, payment,null, code, msg)
            }
        })
    }
}
