/*
 * Data holder whose id and ordering fields are Int, unlike the String fields of the home models,
 * plus classImg and classBackground strings.
 */
package com.teldavia.colorpaper.module.home.model

data class WallpaperCTypeModel(
    var id: Int? = null,
    var name: String? = null,
    var sort: Int? = null,
    var type: Int? = null,
    var modelId: Int? = null,
    var parentId: Int? = null,
    var classImg: String? = null,
    var classBackground: String? = null
)
