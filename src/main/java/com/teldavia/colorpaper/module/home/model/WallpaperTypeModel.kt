/*
 * Holds one wallpaper category as parsed from the server, with every field nullable and its
 * subcategories in children.
 */
package com.teldavia.colorpaper.module.home.model

data class WallpaperTypeModel(
    var id: Int? = null,
    var name: String? = null,
    var sort:Int? = null,
    var type:Int? = null,
    var modelId:Int? = null,
    var parentId:Int? = null,
    var classImg:String? = null,
    var classBackground:String? = null,
    var children:List<WallpaperCTypeModel>? = null,
)
