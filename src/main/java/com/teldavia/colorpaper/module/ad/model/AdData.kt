/*
 * Serializable ad-slot configuration holding ids, media links, an on/off switch, timing and
 * frequency values, and an optional list of union entries; adPlatform converts the numeric
 * adFromClass code into an HQAdPlatform.
 */
package com.teldavia.colorpaper.module.ad.model

import com.mivalio.libad.common.HQAdPlatform
import java.io.Serializable

class AdData : Serializable {

    var id: String = ""//广告中间表id
    var adId: String = ""//广告id
    var adFromClass: Int = 0//广告类型
    var adSpaceId: Int = 0//广告位
    var adSwitch: Int = 1//广告开关
    var videoUrl: String = ""
    var img: String = ""
    var firstShowTime: Int = 0
    var previousShowTime: Long = 0L
    var appAdUnionInfos: MutableList<AdInfoBean>? = null
    /**
     * 广告触达频率
     */
    var triggerFrequency: Int = 0
    var vipShowAd: Int = 0 // vip是否显示广告

    fun adPlatform(): HQAdPlatform {
        return HQAdPlatform.fromCode(adFromClass)
    }
}
