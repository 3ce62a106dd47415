/*
 * Declares the callbacks through which MemberDetailsPresenter reports plan-list loads and
 * pay-order creation, each carrying a success flag plus data or an error code and message.
 */
package com.teldavia.colorpaper.module.mine.contract

import com.teldavia.colorpaper.module.mine.presenter.MemberDetailsPresenter
import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libpay.order.model.EverMemberModel
import com.mivalio.libpay.order.model.PayOrderModel

interface MemberDetailsContract : BaseView<MemberDetailsPresenter>{

    fun requestMembersData(isSuccess: Boolean? = true, data: List<EverMemberModel>? = null, code: String? = null, msg: String? = null)

    /**
     * payment defaults to 1 and carries back the value the order was requested with.
     */
    fun requestOrderResult(isSuccess: Boolean? = true, payment: Int?=1, data: PayOrderModel? = null, code: String? = null, msg: String? = null)
}
