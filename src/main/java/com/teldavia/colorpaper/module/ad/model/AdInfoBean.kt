/*
 * Serializable ad entry holding an ad id, source class code, video and image.
 */
package com.teldavia.colorpaper.module.ad.model

import java.io.Serializable

class AdInfoBean : Serializable {
    val id = 0

    var adId: String = ""

    var adFromClass: Int = 0

    var videoUrl: String = ""

    var img: String = ""
}
