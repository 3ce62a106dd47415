/*
 * Wraps a callback-based HTTP request for the user's membership state into suspending functions.
 * vipState sends the cached uid and phone. On success it writes the state to UserInfoCache and
 * sets LibPCConst.isPrefer before resuming with that state. On failure it shows the message and
 * resumes with 0.
 */
package com.mivalio.libpersonalcenter.module.userinfo.task

import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libpersonalcenter.constant.LibPCConst
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.GetUserVipStateRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.response.GetUserVipStateResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/****************
 *
 * 发起异步请求---> 获取会员状态
 *
 */
object GetUserVipStateTask {

    /**
     * Any positive state counts as a member. A failed request resumes with 0, so it reads as
     * false.
     */
    suspend fun isVip() = vipState() > 0

    suspend fun vipState() = suspendCoroutine<Int> { continuation ->
        val request: GetUserVipStateRequest = GetUserVipStateRequest()
        request.userId = UserInfoCache.getUid()
        request.phone = UserInfoCache.getPhone()
        request.request(
            object  : HttpManager.ResultCallback<GetUserVipStateResponse>() {
                override fun onSuccess(result: GetUserVipStateResponse) {
                    UserInfoCache.updateVip(result.vipState)
                    // isPrefer is true only when firstSpecialOffer is exactly 1.
                    LibPCConst.isPrefer = result.firstSpecialOffer == 1
                    continuation.resume(result.vipState)
                }

                override fun onFailure(code: String, msg: String) {
                    Common.showToast(msg)
                    continuation.resume(0)
                }
            }
        )
    }
}
