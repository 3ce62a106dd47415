/*
 * List adapter that loads each wallpaper's url into the row's rounded image view with Glide.
 * Requests are tied to the activity passed in rather than to the adapter's context, so they follow
 * that activity's lifecycle.
 */
package com.teldavia.colorpaper.module.home.adapter

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.model.WallpaperModel

class HomeWallpaperListAdapter(val activity: FragmentActivity) :
    BaseQuickAdapter<WallpaperModel, BaseViewHolder>(R.layout.item_home_wallpaper_listview) {

    override fun convert(holder: BaseViewHolder, item: WallpaperModel) {
        Glide.with(activity)
            .load(item.url)
            .into(holder.getView<QMUIRadiusImageView>(R.id.iv_wallpaper))
    }
}
