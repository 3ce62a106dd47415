/*
 * Plain data holder for a home album entry, every field a nullable String defaulting to null.
 */
package com.teldavia.colorpaper.module.home.model

data class HomeAlbumModel(
    var modelId: String? = null,
    var name: String? = null,
    var id: String? = null,
    var sort: String? = null,
    var type: String? = null,
    var parentId: String? = null

)
