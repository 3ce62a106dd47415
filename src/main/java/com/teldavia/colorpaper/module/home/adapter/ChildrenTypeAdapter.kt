/*
 * Fills each row of the child-category list with that category's name, using
 * item_wallpaper_children_type as the row layout.
 */
package com.teldavia.colorpaper.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.model.WallpaperCTypeModel

/**
 * 全部分类页：一级分类下的子分类名
 */
class ChildrenTypeAdapter :
    BaseQuickAdapter<WallpaperCTypeModel, BaseViewHolder>(R.layout.item_wallpaper_children_type) {

    override fun convert(holder: BaseViewHolder, item: WallpaperCTypeModel) {
        holder.setText(R.id.tv_children_type_name, item.name)
    }
}
