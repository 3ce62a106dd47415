/*
 * One in-app ad item that defaults to an image entry and can carry a raw AdInfoBean plus its
 * loaded HQAdInfoWrapper.
 */
package com.teldavia.colorpaper.module.ad.model

import com.mivalio.libad.common.model.HQAdInfoWrapper
import java.io.Serializable

data class AppAdModel(
    var adType: Int,
    var videoUrl: String = "",
    var imgId: Int = 0,
    var imgURl: String? = null,
    var adName: String = "VIP直达通道"
) : Serializable {

    var adInfoBean: AdInfoBean? = null
    var adInfoWrapper: HQAdInfoWrapper? = null
    var ddInfoLoading = false

    /**
     * For example, with a bean set, no wrapper and ddInfoLoading false, this returns true; once
     * ddInfoLoading is true, it returns false.
     */
    fun needLoadThirdAd() = adInfoBean != null && adInfoWrapper == null && !ddInfoLoading
}
