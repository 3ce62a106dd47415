/*
 * Builds a list of key=value strings that describe an ad for logging. The list always holds the ad
 * space id, ad id and data id. When eCPM info is passed, it also holds the slot id, SDK name,
 * eCPM, bidding type and request id.
 */
package com.mivalio.libadimpl.platform.csj.util

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

object LogUtil {
    fun getLogParams(adId:String,adSpaceId:String,dataId:String,ecpmInfo:MediationAdEcpmInfo? = null):MutableList<String>{
        ecpmInfo?.let {
            return mutableListOf(
                "adSpaceId=${adSpaceId}",
                "adId=${adId}",
                "dataId=${dataId}",
                "代码位=${it.slotId}",
                "sdkName=${it.sdkName}",
                "ecpm=${it.ecpm}",
                "竞价类型=${it.reqBiddingType}",
                "requestId=${it.requestId}",
            )
        } ?: run {
            return mutableListOf(
                "adSpaceId=${adSpaceId}",
                "adId=${adId}",
                "dataId=${dataId}",
            )
        }
    }
}
