/*
 * Lets any model expose its optional AppAdModel through one common property.
 */
package com.teldavia.colorpaper.module.ad.model.api

import com.teldavia.colorpaper.module.ad.model.AppAdModel

/**
 * 广告model抽象
 */
interface IAdModel {

    val appAdModel: AppAdModel?
}
