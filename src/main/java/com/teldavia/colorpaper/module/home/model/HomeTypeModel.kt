/*
 * Same field set as HomeAlbumModel, declared as its own type for home type entries.
 */
package com.teldavia.colorpaper.module.home.model

data class HomeTypeModel(
    var modelId: String? = null,
    var name: String? = null,
    var id: String? = null,
    var sort: String? = null,
    var type: String? = null,
    var parentId: String? = null

)
