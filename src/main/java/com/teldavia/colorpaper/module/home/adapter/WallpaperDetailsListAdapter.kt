/*
 * Binds full-screen wallpaper detail pages: the wallpaper and author avatar load with Glide as
 * bitmaps, the heart icon shows the like state, and a VIP tag sends non-VIP users to the
 * membership page. Like, download and set taps go to the single WallpaperDetailHandlerCallback
 * registered through setHandlerCallback, and before that registration they do nothing. Tapping the
 * page background switches between the detail overlay and a lock-screen preview filled with the
 * current time, date and weekday.
 */
package com.teldavia.colorpaper.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.home.model.WallpaperModel
import com.teldavia.colorpaper.module.mine.view.MemberDetailsActivity
import com.teldavia.colorpaper.utils.DateUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class WallpaperDetailsListAdapter :
    BaseQuickAdapter<WallpaperModel, BaseViewHolder>(R.layout.item_wallpaper_detail_listview) {

    /**
     * Null until setHandlerCallback runs, and each forwarding listener reaches it through a safe
     * call.
     */
    private var mHandlerCallback: WallpaperDetailHandlerCallback? = null

    interface WallpaperDetailHandlerCallback {
        // 点击喜欢或者取消喜欢动态壁纸
        fun onClickLiveWallpaper(item: WallpaperModel, position: Int)
        //点击下载壁纸
        fun onClickDownloadWallpaper(item: WallpaperModel)
        //点击设置壁纸
        fun onClickSetSkinDetail(item: WallpaperModel)
        //点击预览壁纸
        fun onClickPreviewLockBg(status: Boolean)
    }

    fun setHandlerCallback(handlerCallback: WallpaperDetailHandlerCallback) {
        mHandlerCallback = handlerCallback
    }

    override fun convert(holder: BaseViewHolder, item: WallpaperModel) {
        Glide.with(context)
            .asBitmap()
            .load(item.url)
            .into(holder.getView<ImageView>(R.id.iv_wallpaper))

        Glide.with(context)
            .asBitmap()
            .load(item.headImg)
            .into(holder.getView<RImageView>(R.id.iv_face))

        // Only an isLike value of 1 counts as liked, and any other value shows the empty heart.
        if (item.isLike == 1) {
            holder.setImageResource(R.id.iv_video_like_num, R.drawable.icon_heart_selected)
        } else {
            holder.setImageResource(R.id.iv_video_like_num, R.drawable.icon_heart_normal)
        }

        val ivVipTag = holder.getView<ImageView>(R.id.iv_vip_tag)
        // The tag is hidden when AdConfig.isMember is false or the cached user is already VIP.
        // Otherwise, tapping it shows a toast and opens MemberDetailsActivity.
        if (!AdConfig.isMember || UserInfoCache.isVip()) {
            ivVipTag.visibility = View.INVISIBLE
        } else {
            ivVipTag.setOnClickListener {
                val toast =
                    Toast.makeText(context, "开通会员，无限使用该功能~", Toast.LENGTH_SHORT)
                toast.show()
                MemberDetailsActivity.startActivity(context)
            }
        }

        holder.getView<ImageView>(R.id.iv_video_like_num).setOnClickListener {
            mHandlerCallback?.run {
                // The position is read when the tap happens, not at bind time, so the callback
                // gets the row's current position.
                onClickLiveWallpaper(item, holder.position)
            }
        }

        holder.getView<RImageView>(R.id.iv_face).setOnClickListener {

        }

        holder.getView<ImageView>(R.id.iv_download).setOnClickListener {
            mHandlerCallback?.run {
                onClickDownloadWallpaper(item)
            }
        }

        holder.getView<ImageView>(R.id.iv_share).setOnClickListener {
            mHandlerCallback?.run {
                onClickSetSkinDetail(item)
            }
        }

        holder.getView<ConstraintLayout>(R.id.cl_bg).setOnClickListener {

            val clWallpaperDetail = holder.getView<ConstraintLayout>(R.id.cl_wallpaper_detail)
            val rlLockBg = holder.getView<RelativeLayout>(R.id.rl_lock_bg)

            // The visibility of the detail overlay decides the mode. When it is visible, it is
            // hidden, the lock preview is shown and the callback is told true; otherwise the
            // reverse happens and the callback is told false.
            if (clWallpaperDetail.visibility == View.VISIBLE) {

                clWallpaperDetail.visibility = View.GONE
                rlLockBg.visibility = View.VISIBLE

                mHandlerCallback?.run {
                    onClickPreviewLockBg(true)
                }

                // The clock fields are refreshed each time the preview opens, so they show the
                // time of the tap rather than the time of binding.
                holder.setText(R.id.tv_show_time, DateUtils.getHourAndMinutes())
                holder.setText(R.id.tv_show_date, DateUtils.getMonthAndDay())
                holder.setText(R.id.tv_show_weekday, DateUtils.getWeekDay())

            } else {

                clWallpaperDetail.visibility = View.VISIBLE
                rlLockBg.visibility = View.GONE

                mHandlerCallback?.run {
                    onClickPreviewLockBg(false)
                }

            }
        }
    }
}
