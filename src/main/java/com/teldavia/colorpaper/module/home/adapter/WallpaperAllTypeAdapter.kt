/*
 * Shows each wallpaper category as a row with a name, a rotating icon and a nested three-column
 * grid of its child categories. Each bind builds a new grid layout manager and
 * ChildrenTypeAdapter, fills the adapter from the item's children, and makes a child click open
 * TypeWallpaperListActivity with that child's name and id as strings.
 */
package com.teldavia.colorpaper.module.home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.model.WallpaperCTypeModel
import com.teldavia.colorpaper.module.home.model.WallpaperTypeModel
import com.teldavia.colorpaper.module.home.view.TypeWallpaperListActivity

class WallpaperAllTypeAdapter :
    BaseQuickAdapter<WallpaperTypeModel, BaseViewHolder>(R.layout.item_wallpaper_type) {

    override fun convert(holder: BaseViewHolder, item: WallpaperTypeModel) {
        holder.setText(R.id.tv_type_name, item.name)
        // The icon id is found by adding position mod 4 to ic_wallpaper_type_01, so row 5 uses the
        // id one past it. This relies on the four icons having consecutive resource ids.
        holder.setImageResource(R.id.iv_wallpaper_type, R.drawable.ic_wallpaper_type_01 + holder.position % 4)

        val childrenRecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.childrenRecyclerView)
        childrenRecyclerView.layoutManager = GridLayoutManager(context,3)

        val childrenTypeAdapter = ChildrenTypeAdapter()
        childrenRecyclerView.adapter = childrenTypeAdapter
        childrenTypeAdapter.setNewInstance(item.children as MutableList<WallpaperCTypeModel>)

        childrenTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val wallpaperCTypeModel = adapter.getItem(position) as WallpaperCTypeModel

            TypeWallpaperListActivity.startActivity(context,
                wallpaperCTypeModel.name.toString(),
                wallpaperCTypeModel.id.toString()
            )


        }


    }
}
