/*
 * Puts each album's name into a list row and styles the title with one of three background and
 * text colour pairs, chosen by the row's adapter position.
 */
package com.teldavia.colorpaper.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.home.model.HomeAlbumModel

class HomeAlbumListAdapter :
    BaseQuickAdapter<HomeAlbumModel, BaseViewHolder>(R.layout.item_album_listview) {


    override fun convert(holder: BaseViewHolder, item: HomeAlbumModel) {
        holder.setText(R.id.tv_title, item.name)
        val position = holder.position

        // The mod-3 test runs first, so the styles repeat every six rows: positions 0 to 5 get
        // styles 1, 2, 3, 2, 1, 3, because position 3 fails the mod-3 check but is odd.
        when {
            position % 3 == 2 -> {
                holder.setBackgroundResource(R.id.tv_title, R.drawable.shape_album_bg_03)
                holder.setTextColor(R.id.tv_title, context.getColor(R.color.color_album_tit_3))
            }

            position % 2 == 1 -> {
                holder.setBackgroundResource(R.id.tv_title, R.drawable.shape_album_bg_02)
                holder.setTextColor(R.id.tv_title, context.getColor(R.color.color_album_tit_2))
            }

            else -> {
                holder.setBackgroundResource(R.id.tv_title, R.drawable.shape_album_bg_01)
                holder.setTextColor(R.id.tv_title, context.getColor(R.color.color_album_tit_1))
            }
        }
    }

}
